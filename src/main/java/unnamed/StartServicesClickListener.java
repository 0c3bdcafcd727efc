package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import zalroto.zalroto.ui.SettingsActivity;

/**
 * "start_services": starts or stops protection with ServiceToggleTask while progress dialog 103
 * shows. Starting on Q and later first needs the overlay permission; it is asked for instead.
 */
public class StartServicesClickListener extends PreferenceClickAdapter {
	public final SettingsActivity activity;

	public StartServicesClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		if (!AppSettings.servicesStarted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(activity)) {
			activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + activity.getPackageName())), 10101);
			return true;
		}
		activity.showDialog(103);
		activity.serviceToggle = new ServiceToggleTask(activity);
		new Handler().post(activity.serviceToggle);
		return true;
	}
}
