package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.ProtectSettingsActivity;
import zalroto.zalroto.ui.ProtectedAppsActivity;

/** "protect_apps" opens the list of protected apps. */
public class ProtectAppsClickListener extends PreferenceClickAdapter {

	public final ProtectSettingsActivity activity;

	public ProtectAppsClickListener(ProtectSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		activity.startActivity(new Intent(ProtectSettingsActivity.contextOf(activity), ProtectedAppsActivity.class));
		return true;
	}
}
