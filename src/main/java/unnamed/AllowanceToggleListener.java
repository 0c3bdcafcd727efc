package unnamed;

import zalroto.zalroto.ui.AllowanceSettingsActivity;

/** The "allowance" checkbox (setting 0). */
public class AllowanceToggleListener extends PreferenceAction {

	public final AllowanceSettingsActivity activity;

	public AllowanceToggleListener(AllowanceSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleChange() {
		activity.enabledFlag = (Boolean) newValue;
		activity.settingIndex = 0;
		activity.showDialog(100);
		activity.saveSettingValue(activity.enabledFlag ? 1 : 0);
		return true;
	}
}
