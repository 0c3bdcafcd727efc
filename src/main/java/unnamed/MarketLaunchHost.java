package unnamed;

import android.app.Activity;

/** Holds the activity that MarketLaunchAction starts the store from. */
public class MarketLaunchHost {

	public final Activity activity;

	public MarketLaunchHost(Activity activity) {
		this.activity = activity;
	}
}
