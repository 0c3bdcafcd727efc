package unnamed;

import android.content.DialogInterface;

import zalroto.accountability.R;
import zalroto.zalroto.ui.SettingsActivity;

/**
 * The settings' "uninstall" entry. With a network and a set-up app it asks first; OK removes the
 * device on the server, whose result wipes local data and uninstalls (SettingsActivity). Otherwise
 * uninstall starts at once (after the device admin confirm when one is active).
 */
public class UninstallPreferenceListener extends PreferenceClickAdapter implements DialogInterface.OnClickListener {
	public final SettingsActivity activity;

	public UninstallPreferenceListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		if (AppSettings.isNetworkAvailable() && AppSettings.getBoolean("init_setuped")) {
			Alerts.confirm(AppSettings.getStringRes(R.string.unregister_device_sum), this);
			return true;
		}
		return SettingsActivity.requestDeactivation(activity);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.showDialog(100);
			activity.sendDeviceRemoval();
		}
	}
}
