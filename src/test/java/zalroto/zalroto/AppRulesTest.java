/*
 * Robolectric tests drive the protect, restrict and allowance settings screens through their
 * preference lists, the app chooser and the removal dialog, then check both the local SqlStore and
 * the rows a stub VendorServer received. setUp resets the per-process store, starts and signs in
 * to the stub server, and installs three fake packages; tearDown stops the server. Helpers click a
 * preference and run the services it queued, tick chooser rows and press save, build whichever
 * activity was last started, and read installedapp or devicesettings rows back from the server.
 * Server-side assertions come only after TestSupport.runServices has run the queued work.
 */
package zalroto.zalroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.Preference;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.VendorServer;
import unnamed.AppSettings;
import unnamed.SqlStore;
import zalroto.accountability.R;
import zalroto.zalroto.receivers.ZalrotoDeviceAdminReceiver;
import zalroto.zalroto.ui.AllowanceSettingsActivity;
import zalroto.zalroto.ui.AppListActivity2;
import zalroto.zalroto.ui.AccountSettingsActivity;
import zalroto.zalroto.ui.RestrictSettingsActivity;
import zalroto.zalroto.ui.ProtectSettingsActivity;

/** Protected / restricted / allowanced apps, allowance settings, account settings. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
	/**
	 * Started fresh in each setUp and stopped in tearDown; server(...) and deviceSettings() read
	 * the rows it has received.
	 */
	VendorServer server;

	@Before
	public void setUp() throws Exception {
		// The store is one per process: start each test on this test's application and its packages.
		SqlStore.release();
		// AppSettings reads and writes through this static field, so it must point at the fresh
		// instance before sign-in or any screen touches settings.
		AppSettings.store = SqlStore.getInstance(RuntimeEnvironment.getApplication());
		server = TestSupport.startServer();
		TestSupport.signIn(server);
		// Three known packages give the choosers fixed rows to tick.
		for (String name : new String[] { "com.example.alpha", "com.example.beta", "com.example.gamma" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			info.versionName = "1.0";
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = name;
			// The label is the name after the 12-character prefix "com.example.", e.g.
			// "com.example.alpha" gives "alpha".
			info.applicationInfo.nonLocalizedLabel = new SpannableString(name.substring(12));
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Ticking alpha and gamma uploads status "Protected" for each, finishes the chooser and stores
	 * two protected packages; removing the first row through its dialog clears alpha's status on
	 * the server and leaves one row.
	 */
	@Test
	public void tickedAppsAreProtectedAndOneIsRemoved() {
		ProtectSettingsActivity settings = Robolectric.buildActivity(ProtectSettingsActivity.class).setup().get();
		click(settings, "protect_apps");
		Activity list = start(settings);
		list.findViewById(R.id.app_list_add_button).performClick();
		AppListActivity2 chooser = (AppListActivity2) start(list);
		tick(chooser, "com.example.alpha", "com.example.gamma");
		assertEquals("Protected", server("com.example.alpha").get("status").getAsString());
		assertEquals("Protected", server("com.example.gamma").get("status").getAsString());
		assertTrue(chooser.isFinishing());
		assertEquals(2, SqlStore.getInstance(list).getInstalledPackages("Protected").size());
		// Robolectric does not route the finished chooser's result back, so RESULT_OK is delivered
		// to the list screen by hand before its rows are counted.
		shadowOf(list).receiveResult(new Intent(list, AppListActivity2.class), Activity.RESULT_OK, null);
		ListView rows = (ListView) list.findViewById(R.id.app_listview);
		assertEquals(2, rows.getAdapter().getCount());

		// Tapping a row opens a dialog whose neutral button removes the app here; runServices then
		// pushes the removal before the server row is read.
		rows.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		TestSupport.runServices();
		assertEquals("", server("com.example.alpha").get("status").getAsString());
		assertEquals(1, ((ListView) list.findViewById(R.id.app_listview)).getAdapter().getCount());
	}

	/**
	 * The restrict screen starts the chooser straight from its preference, while the allowance
	 * screen first opens a list whose add button starts it; both upload the package and update the
	 * store.
	 */
	@Test
	public void restrictedAndAllowancedApps() {
		RestrictSettingsActivity restrict = Robolectric.buildActivity(RestrictSettingsActivity.class).setup().get();
		click(restrict, "restrict_apps");
		tick((AppListActivity2) start(restrict), "com.example.beta");
		assertEquals("Restricted", server("com.example.beta").get("status").getAsString());
		assertEquals("com.example.beta", SqlStore.getInstance(restrict).getInstalledPackages("Restricted").get(0).packageName);

		AllowanceSettingsActivity allowance = Robolectric.buildActivity(AllowanceSettingsActivity.class).setup().get();
		click(allowance, "allowance_apps");
		Activity list = start(allowance);
		list.findViewById(R.id.app_list_add_button).performClick();
		tick((AppListActivity2) start(list), "com.example.beta");
		// The allowance flag travels as a string, "1" when set and "0" after removal.
		assertEquals("1", server("com.example.beta").get("allowanced").getAsString());
		shadowOf(list).receiveResult(new Intent(list, AppListActivity2.class), Activity.RESULT_OK, null);
		ListView rows = (ListView) list.findViewById(R.id.app_listview);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		TestSupport.runServices();
		assertEquals("0", server("com.example.beta").get("allowanced").getAsString());
		assertEquals(0, ((ListView) list.findViewById(R.id.app_listview)).getAdapter().getCount());
		// Once beta leaves the allowance list, all three packages installed in setUp count as
		// NotAllowanced.
		assertEquals(3, SqlStore.getInstance(list).getInstalledPackages("NotAllowanced").size());
	}

	/**
	 * Each click on "allowance" flips both the local boolean and the uploaded 0/1 value.
	 */
	@Test
	public void allowanceToggleAndTimes() {
		AllowanceSettingsActivity settings = Robolectric.buildActivity(AllowanceSettingsActivity.class).setup().get();
		click(settings, "allowance");
		assertTrue(AppSettings.getBoolean("allowance"));
		assertEquals(1, deviceSettings().get("allowance").getAsInt());
		click(settings, "allowance");
		assertFalse(AppSettings.getBoolean("allowance"));
		assertEquals(0, deviceSettings().get("allowance").getAsInt());

		click(settings, "allowance_time");
		setTime(1, 30);
		// Times are kept in seconds: 1 h 30 m gives 1*3600 + 30*60 = 5400, shown in the title as
		// "(1h30m)".
		assertEquals(5400, AppSettings.getIntPref("allowance_time"));
		assertEquals(5400, deviceSettings().get("allowance_time").getAsInt());
		assertTrue(settings.findPreference("allowance_time").getTitle().toString().endsWith("(1h30m)"));

		click(settings, "allowance_time_weekend");
		setTime(2, 15);
		// 2 h 15 m gives 7200 + 900 = 8100, and setting the weekend time leaves the weekday value
		// at 5400.
		assertEquals(8100, AppSettings.getIntPref("allowance_time_weekend"));
		assertEquals(8100, deviceSettings().get("allowance_time_weekend").getAsInt());
		assertEquals(5400, deviceSettings().get("allowance_time").getAsInt());
		assertTrue(settings.findPreference("allowance_time_weekend").getTitle().toString().endsWith("(2h15m)"));

		click(settings, "allowance_combined");
		assertEquals(1, deviceSettings().get("allowance_combined").getAsInt());
		// reopened, the box shows the stored value, so one tap turns it off
		settings = Robolectric.buildActivity(AllowanceSettingsActivity.class).setup().get();
		assertTrue(((CheckBoxPreference) settings.findPreference("allowance_combined")).isChecked());
		click(settings, "allowance_combined");
		assertEquals(0, deviceSettings().get("allowance_combined").getAsInt());
	}

	/**
	 * With current_guardian set to "nobody" the click's sync is expected to fail, and both the
	 * stored setting and the checkbox must end unchecked.
	 */
	@Test
	public void serverErrorRollsTheToggleBack() {
		AllowanceSettingsActivity settings = Robolectric.buildActivity(AllowanceSettingsActivity.class).setup().get();
		AppSettings.putString("current_guardian", "nobody");
		click(settings, "allowance_combined");
		assertFalse(AppSettings.getBoolean("allowance_combined"));
		assertFalse(((CheckBoxPreference) settings.findPreference("allowance_combined")).isChecked());
	}

	/**
	 * Turning open_market on first shows a warning and stores nothing until its positive button is
	 * pressed; turning it off needs no warning.
	 */
	@Test
	public void openMarketWarnsThenUploads() {
		AccountSettingsActivity account = Robolectric.buildActivity(AccountSettingsActivity.class).setup().get();
		click(account, "open_market");
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(account.getString(R.string.warning_open_market), shadowOf(warning).getMessage().toString());
		assertFalse(AppSettings.getBoolean("open_market"));
		warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.runServices();
		assertEquals(1, deviceSettings().get("open_market").getAsInt());
		assertTrue(AppSettings.getBoolean("open_market"));

		// off without a warning; with the device admin enabled, on again at once
		click(account, "open_market");
		assertEquals(0, deviceSettings().get("open_market").getAsInt());
		ComponentName admin = new ComponentName(account, ZalrotoDeviceAdminReceiver.class);
		// Sending ACTION_DEVICE_ADMIN_ENABLED straight to the receiver component stands for the
		// user granting device admin, after which one click turns open_market back on.
		account.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
		click(account, "open_market");
		assertEquals(1, deviceSettings().get("open_market").getAsInt());
		account.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
		// The disable broadcast takes effect only once queued work runs, so idle before
		// device_admin is read.
		TestSupport.idle();
		assertFalse(AppSettings.getBoolean("device_admin"));
	}

	/**
	 * With the packages returned for an empty filter all marked Allowanced and the static
	 * protectionMode set, building the chooser must create exactly one activity.
	 */
	@Test
	public void chooserWithNothingToOfferIsCreatedOnce() {
		SqlStore store = SqlStore.getInstance(RuntimeEnvironment.getApplication());
		store.updateAppPermissions(store.getInstalledPackages(""), "Allowanced");
		AppListActivity2.protectionMode = 3;
		// A one-element array lets the anonymous callback increment a counter captured from the
		// enclosing method.
		int[] created = { 0 };
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) { created[0]++; }
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) {}
		});
		Robolectric.buildActivity(AppListActivity2.class).setup();
		assertEquals(1, created[0]);
	}

	/** Clicks the preference with this key in the screen's list, and runs the sync it starts. */
	static void click(PreferenceActivity screen, String key) {
		// Idle first so pending work has reached the screen's list before the rows are searched.
		TestSupport.idle();
		ListView list = screen.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The rows of a PreferenceActivity list are Preference items, matched here by key.
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				// The row's view, position and id are all passed so the list treats it as a real
				// tap.
				list.performItemClick(adapter.getView(i, null, list), i, i);
				TestSupport.runServices();
				return;
			}
		}
		// Reached only when no row carries the key, e.g. a hidden or misspelled preference.
		throw new AssertionError("no preference " + key);
	}

	/** Ticks the rows of these packages in the chooser and saves them. */
	static void tick(AppListActivity2 chooser, String... packages) {
		ListView list = (ListView) chooser.findViewById(R.id.all_app_listview);
		for (String name : packages) {
			// Every row with a matching package name is clicked.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (((PackageInfo) list.getAdapter().getItem(i)).packageName.equals(name)) {
					list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				}
			}
		}
		long refreshes = refreshes();
		chooser.findViewById(R.id.all_app_list_add_button).performClick();
		assertEquals(refreshes, refreshes()); // lists reload only once the server has replied
		TestSupport.runServices();
		// Running the services delivers the server's reply, which must send exactly one
		// RefreshProList, e.g. a count of 0 before becomes 1.
		assertEquals(refreshes + 1, refreshes());
	}

	/**
	 * Counts every RefreshProList broadcast the application has sent in this test so far; the
	 * total only grows, so callers compare before and after.
	 */
	static long refreshes() {
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "RefreshProList".equals(i.getAction())).count();
	}

	/**
	 * Builds and sets up the activity most recently started from the given one, passing its intent
	 * along so any extras reach it; reading the next started activity consumes it, so consecutive
	 * calls move on.
	 */
	static Activity start(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The latest dialog's view is taken as a TimePicker; the hour and minute are set before the
	 * positive button is pressed, and runServices then uploads the new value.
	 */
	static void setTime(int hours, int minutes) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker picker = (TimePicker) shadowOf(dialog).getView();
		picker.setHour(hours);
		picker.setMinute(minutes);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.runServices();
	}

	/**
	 * Returns the first installedapp row whose package_name matches, and fails the test when the
	 * server has none.
	 */
	JsonObject server(String packageName) {
		for (JsonObject row : server.rows("installedapp")) {
			if (packageName.equals(row.get("package_name").getAsString())) {
				return row;
			}
		}
		throw new AssertionError("server has no " + packageName);
	}

	/**
	 * The assertion requires exactly one devicesettings row, so repeated uploads must update that
	 * row rather than add another.
	 */
	JsonObject deviceSettings() {
		List<JsonObject> rows = server.rows("devicesettings");
		assertEquals(1, rows.size());
		return rows.get(0);
	}
}
