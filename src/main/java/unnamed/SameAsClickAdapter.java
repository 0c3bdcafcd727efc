package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import zalroto.zalroto.ui.RestrictedTimeActivity;

/**
 * The "same as" entry of the restricted time screen: picks a weekday and copies its stored slots
 * (same type) onto this screen, to be sent on the next save.
 */
public class SameAsClickAdapter extends PreferenceClickAdapter implements DialogInterface.OnClickListener {
	public final RestrictedTimeActivity activity;

	public SameAsClickAdapter(RestrictedTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		new AlertDialog.Builder(activity).setItems(AppConfigDefaults.WEEKDAYS, this).show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String times = RestrictedTimeActivity.getDbHelper(activity).getRestrictedTimes(AppConfigDefaults.WEEKDAYS[which],
				RestrictedTimeActivity.getType(activity));
		String[] fields = times.split("\\.");
		for (int i = 0; i + 3 < fields.length; i += 4) {
			RestrictedTimeActivity.addSlot(activity, Integer.parseInt(fields[i]), Integer.parseInt(fields[i + 1]),
					Integer.parseInt(fields[i + 2]), Integer.parseInt(fields[i + 3]));
			RestrictedTimeActivity.setPendingSave(activity, true);
		}
	}
}
