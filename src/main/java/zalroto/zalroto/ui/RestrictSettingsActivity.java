/*
 * Binds the "block_all_apps" switch and the "restrict_apps" entry on create and again on each
 * resume, checking the switch from the stored flag. saveSetting sends the stored settings, with
 * the block value replaced, to RestService as JSON and passes resultReceiver, so the outcome
 * returns to onReceiveResult on this screen. There code 3 stores `checked` under pendingKey and
 * marks the device settings uploaded, while code 2 shows the server's message and stores and shows
 * the opposite value. Both branches read pendingKey and checked, so these must name the sent
 * setting and its value before the result comes.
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
import unnamed.BlockAppsToggle;
import unnamed.DialogResultListener;
import unnamed.RestrictAppsClickListener;

/**
 * Settings screen for restricting applications. The "block_all_apps" switch is sent to the server
 * and the stored flag follows the result; "restrict_apps" picks the restricted apps.
 */
public class RestrictSettingsActivity extends BasePreferenceActivity implements DialogResultListener {

	public DetachableResultReceiver resultReceiver;
	public boolean checked = true;
	// The setting being sent, so the result stores or rolls back that key.
	public String pendingKey;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The Handler binds to the looper of the thread running onCreate, so results are delivered
		// on that thread and can update the preferences.
		resultReceiver = new DetachableResultReceiver(new Handler());
		resultReceiver.setCallback(this);
		setupPreferences();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the switch from the stored flag so it matches any value written while the screen
		// was hidden.
		setupPreferences();
	}

	public final void setupPreferences() {
		setPrefChangeListener("block_all_apps", new BlockAppsToggle(this));
		setPrefClickListener("restrict_apps", new RestrictAppsClickListener(this));
		setPrefChecked("block_all_apps", AppSettings.getBoolean("block_all_apps"));
	}

	/** Sends the stored settings with block_all_apps replaced by value. */
	public void saveSetting(int value) {
		RESTRequestEntity requestEntity = new RESTRequestEntity();
		SettingsData settings = AppSettings.getSettingsData();
		settings.setBlock_all_apps(value);
		requestEntity.addData(settings);

		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
		intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
		intent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/devicesettings/update");
		intent.putExtra("zalroto.lib.REST_ENTITY", new Gson().toJson(requestEntity));
		startService(intent);
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle data) {
		switch (resultCode) {
		case 2:
			Alerts.showAlert(getString(R.string.rest_operation_failed) + data.getString("msg"));
			// Both outcomes close dialog 100.
			removeDialog(100);
			// On failure the stored flag and the switch are both set back to the value opposite
			// the one sent.
			AppSettings.putBoolean(pendingKey, !checked);
			setPrefChecked(pendingKey, !checked);
			break;
		case 3:
			removeDialog(100);
			AppSettings.putBoolean(pendingKey, checked);
			AppSettings.putBoolean("devicesettings_uploaded", true);
			break;
		}
	}
}
