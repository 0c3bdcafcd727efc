package unnamed;

import android.app.Activity;

/** Holds the activity that MarketLauncherTask starts the store from. */
public class MainActivityHost {

	public final Activity activity;

	public MainActivityHost(Activity activity) {
		this.activity = activity;
	}
}
