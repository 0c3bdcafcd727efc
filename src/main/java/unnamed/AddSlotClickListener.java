package unnamed;

import zalroto.zalroto.ui.RestrictedTimeActivity;

/**
 * The "add" entry of the restricted time screen: asks for a slot's start and then its end time.
 */
public class AddSlotClickListener extends PreferenceClickAdapter {
	public final RestrictedTimeActivity activity;

	public AddSlotClickListener(RestrictedTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		// The pickers open at 08:00 and 15:00.
		RestrictedTimeActivity.showAddSlotDialog(8, 0, 15, 0, new StopListener(activity));
		return true;
	}
}
