package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import zalroto.accountability.R;
import zalroto.zalroto.e.SettingsData;

/**
 * The app's settings over the default SharedPreferences, plus the device facts and run state the
 * screens share. init is called once by the application at start.
 */
public class AppSettings {

	public static Context context;
	public static Context appContext;
	public static SharedPreferences preferences;
	/** The stored accounts (user name to password); sign-up clears them before storing its own. */
	public static SharedPreferences accounts;
	public static SharedPreferences.Editor defaultEditor;
	/** The open local store. */
	public static SqlStore store;

	public static boolean isKindleFire = false;
	public static boolean isNook = false;
	public static boolean hasVendingStore = false;
	public static boolean isSchoolApp = false;
	public static boolean isStudentApp = false;
	/** True while protection (the services) runs. */
	public static volatile boolean servicesStarted = false;
	/** True while the settings screen is in front. */
	public static volatile boolean settingsShown = false;
	public static volatile int syncState = 0;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
		appContext = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		accounts = context.getSharedPreferences("accounts", Context.MODE_PRIVATE);
		defaultEditor = accounts.edit();
		servicesStarted = false;
		settingsShown = false;
		syncState = 0;
		isKindleFire = "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Kindle");
		isNook = "BarnesAndNoble".equalsIgnoreCase(Build.MANUFACTURER) || "B&N".equalsIgnoreCase(Build.MANUFACTURER);
		try {
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			hasVendingStore = true;
		} catch (PackageManager.NameNotFoundException e) {
			hasVendingStore = false;
		}
	}

	public static boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public static int getIntPref(String key) {
		return preferences.getInt(key, 0);
	}

	public static String getStringPref(String key) {
		return preferences.getString(key, "");
	}

	/** The stored password of the given user name. */
	public static String getUserPref(String user) {
		return accounts.getString(user, "");
	}

	public static void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public static void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public static void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public static void removePref(String key) {
		preferences.edit().remove(key).apply();
	}

	/** Keeps the password under the user name; getUserPref reads it back. */
	public static void saveCredentials(String user, String password) {
		defaultEditor.putString(user, password).apply();
	}

	public static int getDeviceId() {
		return getIntPref("deviceid");
	}

	public static String getCurrentGuardian() {
		return getStringPref("current_guardian");
	}

	public static int getCurrentGuardianId() {
		return getIntPref("current_guardian_id");
	}

	/** The signed-in user, the guardian. */
	public static int getUserId() {
		return getCurrentGuardianId();
	}

	public static int getFamilyId() {
		return getIntPref("familyid");
	}

	public static String getKid() {
		return getStringPref("kid");
	}

	public static boolean isInitialSync() {
		return getBoolean("initial_sync");
	}

	public static boolean isServicesStarted() {
		return servicesStarted;
	}

	public static String getStringRes(int id) {
		return context.getString(id);
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static void showShortToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showToastResource(int id) {
		showToast(getStringRes(id));
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The whole text of a raw resource. */
	public static String readRawResource(int id) {
		try {
			InputStream in = context.getResources().openRawResource(id);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	public static String getVersionLabel() {
		return getStringRes(R.string.app_name) + " " + getPackageInfo().versionName;
	}

	public static String getAboutText() {
		return getStringRes(R.string.about_text);
	}

	public static PackageInfo getPackageInfo() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return new PackageInfo();
		}
	}

	/** The device's settings as stored, in the form the server takes. */
	public static SettingsData getSettingsData() {
		return new SettingsData(String.valueOf(getDeviceId()), flag("filter"), flag("safesearch"),
				flag("whitelist_only"), flag("realtime_filter"), flag("protect"), flag("restrict"),
				flag("allowance"), getIntPref("allowance_time"), getIntPref("allowance_time_weekend"),
				flag("allowance_combined"), flag("schooltime"), flag("block_all_apps"),
				flag("upload_wifionly"), flag("sync_contacts"), flag("log_history_call"),
				flag("log_history_msg"), flag("log_history_web"), flag("log_history_apps"),
				flag("log_history_location"), flag("hide_icon"), flag("open_market"),
				flag("allow_settings"), flag("force_gps"), flag("block_other_browsers"),
				flag("quarantine_app"), flag("protect_safe_mode"),
				getIntPref("master_password_type"), getStringPref("master_password"),
				getIntPref("user_password_type"), getStringPref("user_password"), flag("disable_back"),
				flag("close_app_when_blocking"), getPackageInfo().versionCode, "N");
	}

	public static int flag(String key) {
		return getBoolean(key) ? 1 : 0;
	}
}
