package unnamed;

import zalroto.zalroto.ui.ProtectSettingsActivity;

/** The "protect" checkbox: sends the new value; the result keeps or rolls back the stored flag. */
public class ProtectChangeListener extends PreferenceAction {

	public final ProtectSettingsActivity activity;

	public ProtectChangeListener(ProtectSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleChange() {
		activity.protectChecked = (Boolean) newValue;
		activity.showDialog(100);
		activity.sendProtectSetting(activity.protectChecked ? 1 : 0);
		return true;
	}
}
