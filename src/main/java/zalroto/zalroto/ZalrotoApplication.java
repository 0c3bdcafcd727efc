package zalroto.zalroto;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import unnamed.Alerts;
import unnamed.AppSettings;
import unnamed.SqlStore;

/**
 * The application: sets up the settings and opens the local store at start, and keeps the
 * activity in front for the alert dialogs.
 */
public class ZalrotoApplication extends Application implements Application.ActivityLifecycleCallbacks {

	@Override
	public void onCreate() {
		super.onCreate();
		AppSettings.init(this);
		// A new application opens its own store and has no activity yet.
		SqlStore.release();
		AppSettings.store = SqlStore.getInstance(this);
		Alerts.currentActivity = null;
		Alerts.activity = null;
		Alerts.resultListener = null;
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Alerts.currentActivity = activity;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Alerts.currentActivity = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (Alerts.currentActivity == activity) {
			Alerts.currentActivity = null;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
