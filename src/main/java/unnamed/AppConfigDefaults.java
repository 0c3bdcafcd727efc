/*
 * Collects fixed defaults used elsewhere: string tables for weekdays and lock types, Android
 * package and activity names, host and domain lists, port numbers, and a builder for the default
 * settings. All values are set when the class initializes, so no call order is needed. Only the
 * port fields can change afterwards, since they are public and not final.
 */
package unnamed;

public final class AppConfigDefaults {
	/**
	 * Boolean.valueOf(true) returns the cached Boolean.TRUE, so every reader shares that one
	 * instance.
	 */
	public static final Boolean ENABLED_FLAG = Boolean.valueOf(true);

	/**
	 * Seven entries, from index 0 Monday through index 6 Sunday.
	 */
	public static final String[] WEEKDAYS = new String[] {
			"Monday",
			"Tuesday",
			"Wednesday",
			"Thursday",
			"Friday",
			"Saturday",
			"Sunday"
	};

	static {
		String[] lockTimes = new String[] {
				"2 Mins (for test)",
				"Half Hour",
				"1 Hour",
				"2 Hours",
				"3 Hours",
				"4 Hours"
		};
	}

	/**
	 * LOCK_TYPES_WITH_EMPTY repeats these two in the same order, so indexes 0 and 1 mean the same
	 * type in both arrays.
	 */
	public static final String[] PASSWORD_LOCK_TYPES = new String[] {
			"Password",
			"Pin"
	};

	public static final String[] LOCK_TYPES_WITH_EMPTY = new String[] {
			"Password",
			"Pin",
			"Empty"
	};

	/**
	 * Android package names; a build for another architecture appears as its own entry, marked by
	 * the _x86 suffix.
	 */
	public static final String[] TASK_MANAGER_PACKAGES = new String[] {
			"com.htc.taskmanager",
			"com.huawei.task",
			"com.motorola.PerformanceManager",
			"com.pantech.app.multitasking",
			"com.sec.android.app.controlpanel",
			"zte.com.cn.taskmanager",
			"com.lge.lmk",
			"com.cleanmaster.mguard",
			"com.cleanmaster.mguard_x86"
	};

	/**
	 * Fully qualified activity class names; the $ form is the Java binary name of a nested
	 * activity class.
	 */
	public static final String[] BLUETOOTH_ACTIVITIES = new String[] {
			"com.android.settings.Settings$BluetoothSettingsActivity",
			"com.android.settings.bluetooth.BluetoothSettings",
			"com.android.settings.bluetooth.RequestPermissionActivity",
			"com.android.settings.bluetooth.BluetoothPairingDialog",
			"com.android.settings.bluetooth.BluetoothScanDialog"
	};

	public static final String[] SYSTEMUI_ACTIVITIES = new String[] {
			"com.lge.systemui.act.QSlideEditActivity",
			"com.google.android.gms.udc.ui.UdcSettingDetailActivity"
	};

	public static final String[] YOUTUBE_ACTIVITIES = new String[] {
			"com.google.android.youtube.HomeActivity",
			"com.google.android.youtube.app.tablet.HomeActivity"
	};

	public static final String[] ASSET_BROWSER_ACTIVITIES = new String[] {
			"com.android.vending.AssetBrowserActivity"
	};

	public static final String[] SEARCH_ACTIVITIES = new String[] {
			"com.google.android.googlequicksearchbox.SearchActivity"
	};

	/**
	 * Public and not final, so any code can reassign them; the relay ports run consecutively from
	 * 6666 to 6670.
	 */
	public static int debugPort = 8888;
	public static int testPort = 9999;
	public static int serverPort = 7777;
	public static int relayPort = 6666;
	public static int relayPortSecondary = 6667;
	public static int relayPortTertiary = 6668;
	public static int relayPortQuaternary = 6669;
	public static int relayPortQuinary = 6670;

	public static final String[] SAFE_HOSTS = new String[] {
			"vendor.example",
			"www.vendor.example",
			"sdb.amazonaws.com",
			"api.vendor.example",
			"gdata.youtube.com",
			"id.google.com",
			"data.flurry.com",
			"android.clients.google.com",
			"ad.doubleclick.net",
			"ad.mo.doubleclick.net"
	};

	public static final String[] POPULAR_DOMAINS = new String[] {
			"google.com",
			"nosslsearch.google.com",
			"facebook.com",
			"youtube.com",
			"yahoo.com",
			"baidu.com",
			"wikipedia.com",
			"flurry.com",
			"google-analytics.com",
			"doubleclick.net",
			"bing.com",
			"live.com",
			"amazon.com",
			"blogspot.com",
			"twitter.com",
			"linkedin.com",
			"msn.com",
			"ebay.com",
			"wordpress.com",
			"google.de",
			"google.com.hk",
			"google.co.uk",
			"google.fr",
			"microsoft.com",
			"tumblr.com",
			"ask.com",
			"googleusercontent.com",
			"pinterest.com",
			"craigslist.org",
			"google.it",
			"google.es",
			"paypal.com",
			"mywebsearch.com",
			"delta-search.com",
			"gmail.com",
			"instagram.com",
			"aol.com",
			"yieldmanager.com",
			"neobux.com",
			"adf.ly",
			"about.com",
			"flickr.com",
			"google.com.au",
			"dailymotion.com",
			"huffingtonpost.com",
			"netflix.com",
			"espn.com",
			"go.com",
			"wordpress.org",
			"cnet.com",
			"mediafire.com",
			"google.nl",
			"nytimes.com",
			"wigetmedia.com",
			"weather.com",
			"4shared.com",
			"directrev.com",
			"amazonaws.com",
			"vimeo.com",
			"livejournal.com",
			"ehow.com",
			"dailymail.co.uk",
			"slideshare.net",
			"doubleclick.com",
			"adbrite.com"
	};

	/**
	 * Entries pair a host with a path, without any scheme.
	 */
	public static final String[] BLOCKED_URLS = new String[] {
			"reddit.com/r/gonewild"
	};

	/**
	 * Default settings as alternating key and value entries.
	 */
	public static final Object[] createDefaultSettings() {
		// Builds a new array on each call; 14 keys give 28 elements, key i at index 2i and its
		// Boolean at 2i+1, for example "filter" at 2 and true at 3.
		return new Object[] {
				"start_services", Boolean.valueOf(false),
				"filter", Boolean.valueOf(true),
				"safesearch", Boolean.valueOf(true),
				"realtime_filter", Boolean.valueOf(false),
				"youtube", Boolean.valueOf(false),
				"market", Boolean.valueOf(false),
				"proxy", Boolean.valueOf(false),
				"protect", Boolean.valueOf(true),
				"restrict", Boolean.valueOf(false),
				"schooltime", Boolean.valueOf(false),
				"block_all_apps", Boolean.valueOf(false),
				"upload_wifionly", Boolean.valueOf(true),
				"upload_postponed", Boolean.valueOf(false),
				"device_admin_updated", Boolean.valueOf(true)
		};
	}

}
