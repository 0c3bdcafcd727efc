package unnamed;

import zalroto.zalroto.ui.RestrictedTimeActivity;

/**
 * End time picker of a new slot: adds the slot (start set by StartListener) to the screen, to be
 * sent on the next save.
 */
public class StopListener extends DialogAction {
	public final RestrictedTimeActivity activity;
	public int startHours;
	public int startMinutes;

	public StopListener(RestrictedTimeActivity activity) {
		super(0, 0);
		this.activity = activity;
	}

	@Override
	public void apply() {
		dialog.dismiss();
		RestrictedTimeActivity.addSlot(activity, startHours, startMinutes, hours, minutes);
		RestrictedTimeActivity.setPendingSave(activity, true);
	}
}
