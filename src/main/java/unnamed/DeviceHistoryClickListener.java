package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.HistoryActivity;
import zalroto.zalroto.ui.SettingsActivity;

/**
 * The device_history entry: opens the history tabs.
 */
public class DeviceHistoryClickListener extends PreferenceClickAdapter {
	public final SettingsActivity activity;

	public DeviceHistoryClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		activity.startActivity(new Intent(activity, HistoryActivity.class));
		return true;
	}
}
