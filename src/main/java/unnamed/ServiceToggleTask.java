package unnamed;

import android.content.Intent;

import zalroto.zalroto.service.FilterService;
import zalroto.zalroto.ui.SettingsActivity;

/**
 * Starts the filter service when protection is off, stops it when on, stores the new state
 * (AppSettings.servicesStarted, "start_services"), closes progress dialog 103 and refreshes the
 * settings screen, which enables or disables its screens to match.
 */
public class ServiceToggleTask implements Runnable {
	public final SettingsActivity activity;

	public ServiceToggleTask(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean start = !AppSettings.servicesStarted;
		Intent intent = new Intent(activity, FilterService.class);
		if (start) {
			activity.startService(intent);
		} else {
			activity.stopService(intent);
		}
		AppSettings.servicesStarted = start;
		AppSettings.putBoolean("start_services", start);
		activity.removeDialog(103);
		SettingsActivity.refreshPreferences(activity);
	}
}
