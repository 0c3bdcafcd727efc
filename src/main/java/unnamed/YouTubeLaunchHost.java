package unnamed;

import android.app.Activity;

/** Holds the activity that YouTubeLaunchAction starts YouTube from. */
public class YouTubeLaunchHost {

	public final Activity activity;

	public YouTubeLaunchHost(Activity activity) {
		this.activity = activity;
	}
}
