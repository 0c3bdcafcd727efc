/*
 * When the time picker is confirmed, this dismisses the dialog and stores the picked time in the
 * settings activity.
 */
package unnamed;

import zalroto.zalroto.ui.AllowanceSettingsActivity;

public class TimePickerConfirmAction extends DialogAction {
	public final AllowanceTimeListener host;

	public TimePickerConfirmAction(AllowanceTimeListener listener, int hours, int minutes) {
		super(hours, minutes);
		this.host = listener;
	}

	@Override
	public void apply() {
		dialog.dismiss();
		AllowanceSettingsActivity settings = host.activity;
		settings.settingIndex = 1;
		// The time is converted to seconds. For example, 1 h 30 min gives 3600 + 1800 = 5400.
		settings.timeValue = hours * 3600 + minutes * 60;
		settings.showDialog(100);
		settings.saveSettingValue(settings.timeValue);
	}
}
