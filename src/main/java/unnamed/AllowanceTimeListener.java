package unnamed;

import zalroto.accountability.R;
import zalroto.zalroto.ui.AllowanceSettingsActivity;

/** "allowance_time" opens the time picker at the stored hours and minutes. */
public class AllowanceTimeListener extends PreferenceClickAdapter {

	public final AllowanceSettingsActivity activity;
	public final int[] time;

	public AllowanceTimeListener(AllowanceSettingsActivity activity, int[] time) {
		this.activity = activity;
		this.time = time;
	}

	@Override
	public boolean handleClick() {
		Alerts.showDialog(AppSettings.getStringRes(R.string.set_allowance_title),
				new TimePickerConfirmAction(this, time[0], time[1]));
		return true;
	}
}
