package unnamed;

import android.app.Dialog;
import android.widget.TimePicker;

/**
 * OK action of a time picker dialog: follows the picker's hours and minutes; apply runs on OK with
 * dialog set to the open dialog.
 */
public abstract class DialogAction implements TimePicker.OnTimeChangedListener {

	public Dialog dialog;
	public int hours;
	public int minutes;

	public DialogAction(int hours, int minutes) {
		this.hours = hours;
		this.minutes = minutes;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		hours = hourOfDay;
		minutes = minute;
	}

	public abstract void apply();
}
