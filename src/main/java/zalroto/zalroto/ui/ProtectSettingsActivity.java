/*
 * Presents the protection preferences and pushes a changed protect value to the server.
 * setupPreferences binds the listeners for the "protect" switch and the "protect_apps" entry and
 * copies the stored flag onto the switch. sendProtectSetting packs the settings with the new value
 * as JSON and hands it to RestService together with resultReceiver, whose replies come back to
 * onReceiveResult. There the public protectChecked field, true unless changed elsewhere, decides
 * which value is kept on success and which is restored on failure.
 */
package zalroto.zalroto.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceCategory;

import zalroto.accountability.R;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.SettingsData;

import com.google.gson.Gson;

import unnamed.AppConfigDefaults;
import unnamed.AppSettings;
import unnamed.Alerts;
import unnamed.DialogResultListener;
import unnamed.ProtectAppsClickListener;
import unnamed.ProtectChangeListener;

public class ProtectSettingsActivity extends BasePreferenceActivity implements DialogResultListener {

  /**
   * Created in onCreate with a Handler made on the main thread and pointed back at this activity,
   * so service replies run onReceiveResult on the UI thread.
   */
  public DetachableResultReceiver resultReceiver;
  public Context context = null;
  public boolean protectChecked = true;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    context = this;

    resultReceiver = new DetachableResultReceiver(new Handler());
    resultReceiver.setCallback(this);
    setupPreferences();
  }

  @Override
  public void onResume() {
    super.onResume();
    context = this;
    // Runs again on every resume, so the switch is re-read from the stored "protect" value each
    // time the screen returns.
    setupPreferences();
  }

  @Override
  public Dialog onCreateDialog(int id) {
    switch (id) {
    // Id 100 is the in-progress dialog that onReceiveResult dismisses with removeDialog; the user
    // may also cancel it.
    case 100:
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setMessage(getString(R.string.in_progress));
      dialog.setIndeterminate(true);
      dialog.setCancelable(true);
      return dialog;
    }
    return super.onCreateDialog(id);
  }

  public final void setupPreferences() {

    setPrefChangeListener("protect", new ProtectChangeListener(this));

    setPrefClickListener("protect_apps", new ProtectAppsClickListener(this));

    setPrefChecked("protect", AppSettings.getBoolean("protect"));

    if (AppConfigDefaults.ENABLED_FLAG) {

      Preference appNotePref = findPreference("protect_apps_note");

      PreferenceCategory protectCat = (PreferenceCategory) findPreference("protected_apps");

      // The null check makes repeated calls harmless: after the first removal findPreference no
      // longer finds the note, so later resumes skip this step.
      if (appNotePref != null) {
        protectCat.removePreference(appNotePref);

      }
    }
  }

  public void sendProtectSetting(int value) {

    RESTRequestEntity requestEntity = new RESTRequestEntity();
    SettingsData settings = AppSettings.getSettingsData();

    // Only the protect field of the stored settings is changed before the whole settings object is
    // sent.
    settings.setProtect(value);

    requestEntity.addData(settings);

    Gson gson = new Gson();
    String jsonString = gson.toJson(requestEntity);

    Intent intent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
    intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
    intent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/devicesettings/update");
    intent.putExtra("zalroto.lib.REST_ENTITY", jsonString);

    // Local state is not updated here; the reply reaches onReceiveResult through resultReceiver.
    startService(intent);

  }

  @Override
  public void onReceiveResult(int resultCode, Bundle data) {
    switch (resultCode) {
    case 1:
      break;
    case 2:

      // Failure: show the server message, drop the progress dialog, and store and display the
      // opposite of protectChecked; with protectChecked true, "protect" becomes false and the
      // switch is unchecked.
      Alerts.showAlert(getString(R.string.rest_operation_failed) + data.getString("msg"));
      removeDialog(100);
      AppSettings.putBoolean("protect", !protectChecked);
      setPrefChecked("protect", !protectChecked);

      break;

    case 3:

      // Success: store protectChecked as the new "protect" value and mark the device settings as
      // uploaded. Code 1 above takes no action.
      removeDialog(100);

      if (protectChecked) {
        AppSettings.putBoolean("protect", true);
      }

      else
        AppSettings.putBoolean("protect", false);

      if (!AppSettings.getBoolean("devicesettings_uploaded")) {

        AppSettings.putBoolean("devicesettings_uploaded", true);
      }

      break;
    }
  }

  /**
   * Static accessor for the context field, which is set in onCreate and onResume and is null
   * before.
   */
  public static Context contextOf(ProtectSettingsActivity settingsActivity) {
    return settingsActivity.context;
  }
}
