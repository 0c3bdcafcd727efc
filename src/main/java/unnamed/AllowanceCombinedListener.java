package unnamed;

import zalroto.zalroto.ui.AllowanceSettingsActivity;

/** The "allowance_combined" checkbox (setting 3). */
public class AllowanceCombinedListener extends PreferenceAction {

	public final AllowanceSettingsActivity activity;

	public AllowanceCombinedListener(AllowanceSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleChange() {
		activity.enabledFlag = (Boolean) newValue;
		activity.settingIndex = 3;
		activity.showDialog(100);
		activity.saveSettingValue(activity.enabledFlag ? 1 : 0);
		return true;
	}
}
