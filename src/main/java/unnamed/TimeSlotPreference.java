package unnamed;

import android.preference.Preference;
import android.util.AttributeSet;

import zalroto.zalroto.ui.RestrictedTimeActivity;

/**
 * One time slot row of the restricted time screen. It adds itself to the screen's slot group; its
 * key is the slot as "hh.mm.hh.mm". Tapping it takes the slot off the screen until the next save.
 */
public class TimeSlotPreference extends Preference implements Preference.OnPreferenceClickListener {
	public final RestrictedTimeActivity activity;

	public TimeSlotPreference(RestrictedTimeActivity activity, int startHours, int startMinutes, int endHours, int endMinutes,
			AttributeSet attrs) {
		super(activity, attrs);
		this.activity = activity;
		setPersistent(false);
		setKey(RestrictedTimeActivity.twoDigits(startHours) + "." + RestrictedTimeActivity.twoDigits(startMinutes) + "."
				+ RestrictedTimeActivity.twoDigits(endHours) + "." + RestrictedTimeActivity.twoDigits(endMinutes));
		setTitle(RestrictedTimeActivity.formatTimeRange(startHours, startMinutes, endHours, endMinutes));
		setOnPreferenceClickListener(this);
		RestrictedTimeActivity.getTimesGroup(activity).addPreference(this);
	}

	public static String getSlotKey(TimeSlotPreference p) {
		return p.getKey();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		RestrictedTimeActivity.getTimesGroup(activity).removePreference(this);
		RestrictedTimeActivity.setPendingSave(activity, true);
		return true;
	}
}
