package unnamed;

import zalroto.zalroto.ui.AllowanceSettingsActivity;

/** OK in the weekend time picker: saves the weekend allowance time (setting 2) in seconds. */
public class WeekendTimePickerConfirmAction extends DialogAction {

	public final WeekendAllowanceAction host;

	public WeekendTimePickerConfirmAction(WeekendAllowanceAction host, int hours, int minutes) {
		super(hours, minutes);
		this.host = host;
	}

	@Override
	public void apply() {
		dialog.dismiss();
		AllowanceSettingsActivity settings = host.owner;
		settings.settingIndex = 2;
		settings.timeValue = hours * 3600 + minutes * 60;
		settings.showDialog(100);
		settings.saveSettingValue(settings.timeValue);
	}
}
