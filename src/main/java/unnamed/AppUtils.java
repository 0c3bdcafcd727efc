package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import zalroto.zalroto.service.MainService;

/**
 * Small app-wide helpers: first-run defaults, device facts, argument checks and the request helper
 * used outside the sync service.
 */
public class AppUtils {

	/** Hidden strings are used as given. */
	public static String decode(String text) {
		return text;
	}

	/** The product id is used as given. */
	public static String getProductId(String id) {
		return id;
	}

	/** Stores the default settings (AppConfigDefaults) once, on first run. */
	public static void setupDefaults() {
		Object[] defaults = AppConfigDefaults.createDefaultSettings();
		for (int i = 0; i + 1 < defaults.length; i += 2) {
			AppSettings.putBoolean((String) defaults[i], ((Boolean) defaults[i + 1]).booleanValue());
		}
	}

	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	public static <T> T checkNotNull(T reference, Object message) {
		if (reference == null) {
			throw new NullPointerException(String.valueOf(message));
		}
		return reference;
	}

	/** The platform must have activity lifecycle callbacks (API 14). */
	public static void checkPlatform() {
		if (Build.VERSION.SDK_INT < 14) {
			throw new IllegalStateException("API 14 or later is needed");
		}
	}

	/** A provider that asks the given one once and then keeps returning that value. */
	public static ValueProvider memoize(final ValueProvider provider) {
		return new LazyProvider(provider);
	}

	/** The phenotype flag content URI of a package. */
	public static Uri getContentUri(String packageName) {
		return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
	}

	/** Seconds as {hours, minutes}. */
	public static int[] toHoursMinutes(int seconds) {
		return new int[] { seconds / 3600, (seconds % 3600) / 60 };
	}

	public static boolean hasTelephony(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	/** The code the server knows this device by (device_code of its purchases): the phone id codes, or the Android id alone when the phone id is unknown. */
	public static String getDeviceName(Context context) {
		String codes = getDeviceCodes(context);
		return codes.startsWith("0000000000000000;") ? codes.substring(17) : codes;
	}

	public static String getAppVersion(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The phone id (all zeros when unknown or not readable) and the Android id, ";"-separated. */
	public static String getDeviceCodes(Context context) {
		String phoneId = null;
		try {
			phoneId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (RuntimeException e) {
			// no phone, or no permission to read its id
		}
		return (phoneId == null || phoneId.isEmpty() ? "0000000000000000" : phoneId) + ";"
				+ Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Activated once a purchase of the app's product is stored in the purchase database. */
	public static boolean isActivated(Context context) {
		for (PurchaseRecord record : PurchaseStore.getPurchaseRecords(context, getProductId("shanzb.shanzb.yvprafr"))) {
			if (record.purchaseState == PurchaseState.PURCHASED) {
				return true;
			}
		}
		return false;
	}

	/** The filter can decide once the local store is open. */
	public static boolean isReady() {
		return AppSettings.store != null && AppSettings.store.database.isOpen();
	}

	public static boolean isFilterReady() {
		return isReady();
	}

	public static void ensureServiceRunning(Context context) {
		context.startService(new Intent(context, MainService.class));
	}

	/** POSTs entity to url with the user's credentials; the reply, or "ERROR:" and the message. */
	public static String postRequest(String entity, String user, String password, String url) {
		return RestClient.post(url, user, password, entity);
	}
}
