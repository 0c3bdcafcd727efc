package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.AppListActivity2;
import zalroto.zalroto.ui.RestrictSettingsActivity;

/** "restrict_apps" opens the app chooser in restricted mode (2). */
public class RestrictAppsClickListener extends PreferenceClickAdapter {

	public final RestrictSettingsActivity activity;

	public RestrictAppsClickListener(RestrictSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		AppListActivity2.protectionMode = 2;
		activity.startActivity(new Intent(activity, AppListActivity2.class));
		return true;
	}
}
