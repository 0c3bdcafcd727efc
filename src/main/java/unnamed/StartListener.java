package unnamed;

import zalroto.accountability.R;

/**
 * Start time picker of a new slot. Once a start is picked, the stop listener's picker asks for the
 * end time, opening at the given end.
 */
public class StartListener extends DialogAction {
	public final int endHours;
	public final int endMinutes;
	public final StopListener stopListener;

	public StartListener(int startHours, int startMinutes, int endHours, int endMinutes, StopListener stopListener) {
		super(startHours, startMinutes);
		this.endHours = endHours;
		this.endMinutes = endMinutes;
		this.stopListener = stopListener;
	}

	@Override
	public void apply() {
		dialog.dismiss();
		stopListener.startHours = hours;
		stopListener.startMinutes = minutes;
		stopListener.hours = endHours;
		stopListener.minutes = endMinutes;
		Alerts.showActionAlert(AppSettings.getStringRes(R.string.timeslot_add_stop), stopListener);
	}
}
