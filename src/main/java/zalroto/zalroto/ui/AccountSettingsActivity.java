/*
 * Shows two account checkboxes and sends a changed setting to the server through RestService. The
 * stored flag is committed or rolled back once the reply arrives. Both the checkbox states and
 * their listeners are rebuilt from AppSettings on create and on every resume. Results come back
 * through resultReceiver to onReceiveResult.
 */
package zalroto.zalroto.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import zalroto.accountability.R;
import zalroto.zalroto.d.DetachableResultReceiver;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.SettingsData;
import zalroto.zalroto.service.RestService;

import com.google.gson.Gson;

import unnamed.Alerts;
import unnamed.AppSettings;
import unnamed.DialogResultListener;
import unnamed.OpenMarketClickAction;
import unnamed.AllowSettingsToggle;

/**
 * Account settings screen. A listener puts the changed key in prefKey, its new value in
 * checked and the settings to send in settingsData, then calls uploadSettings; the stored
 * flag follows the server's answer.
 */
public class AccountSettingsActivity extends BasePreferenceActivity implements DialogResultListener {

	public static int pendingAction;
	public DetachableResultReceiver resultReceiver;
	public boolean checked;
	public String prefKey;
	public SettingsData settingsData;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The Handler ties replies to the thread that made it, and setCallback routes them to
		// onReceiveResult.
		resultReceiver = new DetachableResultReceiver(new Handler());
		resultReceiver.setCallback(this);
		setupPreferences();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs again on each return so the checkboxes match the stored flags, for example after
		// the allow_settings dialog changed them.
		setupPreferences();
	}

	public final void setupPreferences() {
		setPrefChangeListener("open_market", new OpenMarketClickAction(this));
		setPrefChangeListener("allow_settings", new AllowSettingsToggle(this));
		setPrefChecked("open_market", AppSettings.getBoolean("open_market"));
		setPrefChecked("allow_settings", AppSettings.getBoolean("allow_settings"));
	}

	/** Used by the allow_settings dialog to set the checkbox of the screen. */
	public void putBoolean(String key, boolean value) {
		setPrefChecked(key, value);
	}

	public void uploadSettings() {
		RESTRequestEntity requestEntity = new RESTRequestEntity();
		requestEntity.addData(settingsData);

		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
		intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
		intent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/devicesettings/update");
		intent.putExtra("zalroto.lib.REST_ENTITY", new Gson().toJson(requestEntity));
		startService(intent);
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle data) {
		switch (resultCode) {
		// On error, the stored flag and the checkbox revert to the opposite of checked, undoing
		// the change the listener made.
		case 2:
			Alerts.showAlert(getString(R.string.rest_operation_failed) + data.getString("msg"));
			removeDialog(100);
			AppSettings.putBoolean(prefKey, !checked);
			setPrefChecked(prefKey, !checked);
			break;
		// On success, checked is stored under prefKey. Code 1 (running) matches no case and is
		// ignored.
		case 3:
			removeDialog(100);
			AppSettings.putBoolean(prefKey, checked);
			AppSettings.putBoolean("devicesettings_uploaded", true);
			break;
		}
	}
}
