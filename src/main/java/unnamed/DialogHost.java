package unnamed;

import android.app.Activity;

/** Holds the activity whose dialog DismissAction closes. */
public class DialogHost {

	public final Activity activity;

	public DialogHost(Activity activity) {
		this.activity = activity;
	}
}
