package unnamed;

import android.app.Activity;

/** Holds the activity that YouTubeLaunchAction starts YouTube from. */
public class ActivityHost2 {

	public final Activity activity;

	public ActivityHost2(Activity activity) {
		this.activity = activity;
	}
}
