package unnamed;

import android.provider.Settings;

import zalroto.zalroto.ui.SettingsActivity;

/**
 * Posted by SettingsActivity.onResume after asking for the overlay permission: once it is granted,
 * the rest of onResume runs (settings marked shown, preferences set up).
 */
public class OverlayPermissionRunnable implements Runnable {
	public final SettingsActivity activity;

	public OverlayPermissionRunnable(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (Settings.canDrawOverlays(activity)) {
			AppSettings.settingsShown = true;
			activity.networkAvailable = AppSettings.isNetworkAvailable();
			SettingsActivity.refreshPreferences(activity);
		}
	}
}
