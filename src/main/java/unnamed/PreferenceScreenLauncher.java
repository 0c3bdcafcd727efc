package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.BasePreferenceActivity;

/**
 * A settings entry that opens its settings screen.
 */
public class PreferenceScreenLauncher extends PreferenceClickAdapter {
	public final BasePreferenceActivity activity;
	public final Class screenClass;

	public PreferenceScreenLauncher(BasePreferenceActivity activity, Class screenClass) {
		this.activity = activity;
		this.screenClass = screenClass;
	}

	@Override
	public boolean handleClick() {
		activity.startActivity(new Intent(activity, screenClass));
		return true;
	}
}
