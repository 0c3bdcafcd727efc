package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.AllowanceSettingsActivity;
import zalroto.zalroto.ui.AllowancedAppListActivity;

/** "allowance_apps" opens the list of allowanced apps. */
public class AllowanceAppsListener extends PreferenceClickAdapter {

	public final AllowanceSettingsActivity activity;

	public AllowanceAppsListener(AllowanceSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		activity.startActivity(new Intent(activity, AllowancedAppListActivity.class));
		return true;
	}
}
