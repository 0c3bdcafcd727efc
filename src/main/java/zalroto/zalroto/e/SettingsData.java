/*
 * Holds one device's full set of settings as a flat, mutable record: a device id string, a sync
 * state string, two password strings each paired with an int type, and twenty-nine other ints.
 * Values go in all at once through the positional constructor or one at a time through setters.
 * They come out through getters or straight from the public fields, which the accessors only
 * mirror. No method checks, converts or links any values, so whatever range or meaning an int has
 * must be kept by the code that fills and reads the record.
 */
package zalroto.zalroto.e;

public class SettingsData {
	/**
	 * This is the only value tying the record to a device, and nothing here checks it for null or
	 * empty, so a record can be built without one.
	 */
	public String deviceid;
	/**
	 * Every field from here through protect_safe_mode is a plain int with no enforced range: zero,
	 * negatives and any other value pass through the constructor and setters unchanged.
	 */
	public int filter;
	public int safesearch;
	public int whitelist_only;
	public int realtime_filter;
	public int protect;
	public int restrict;
	public int allowance;
	/**
	 * allowance_time and allowance_time_weekend are separate ints, set and read independently.
	 * Nothing here combines them with allowance or allowance_combined, so any rule linking them
	 * lives with the callers.
	 */
	public int allowance_time;
	public int allowance_time_weekend;
	public int allowance_combined;
	public int schooltime;
	public int block_all_apps;
	public int upload_wifionly;
	public int sync_contacts;
	public int log_history_call;
	public int log_history_msg;
	public int log_history_web;
	public int log_history_apps;
	public int log_history_location;
	public int hide_icon;
	public int open_market;
	public int allow_settings;
	public int force_gps;
	public int block_other_browsers;
	public int quarantine_app;
	public int protect_safe_mode;
	/**
	 * Each password string sits right after its own int type field, both here and in the
	 * constructor. The class stores both exactly as given and never relates one to the other.
	 */
	public int master_password_type;
	public String master_password;
	public int user_password_type;
	public String user_password;
	public int disable_back;
	public int close_app_when_blocking;
	/**
	 * app_version is carried like any other setting int, so a caller comparing versions gets no
	 * help or checking from this class.
	 */
	public int app_version;
	/**
	 * Sync state is a free-form string. Unlike the site list records, this class gives it no
	 * default, so it stays null unless the constructor or setSyncstate supplies one.
	 */
	public String syncstate;
	
	/**
	 * Copies thirty-five arguments into the matching fields one to one. The order is positional
	 * and almost all ints, so two swapped int arguments, such as allowance_time and
	 * allowance_time_weekend, still compile and silently land in each other's fields; callers must
	 * follow this parameter list exactly. Adding a setting needs a field, a parameter, an
	 * assignment here and an update to every call site.
	 */
	public SettingsData(String deviceid, int filter, int safesearch,
			int whitelist_only, int realtime_filter, int protect, int restrict,
			int allowance, int allowance_time, int allowance_time_weekend,
			int allowance_combined, int schooltime, int block_all_apps,
			int upload_wifionly, int sync_contacts, int log_history_call,
			int log_history_msg, int log_history_web, int log_history_apps,
			int log_history_location, int hide_icon, int open_market,
			int allow_settings, int force_gps, int block_other_browsers,
			int quarantine_app, int protect_safe_mode,
			int master_password_type, String master_password,
			int user_password_type, String user_password, int disable_back,
			int close_app_when_blocking, int app_version, String syncstate) {
		this.deviceid = deviceid;
		this.filter = filter;
		this.safesearch = safesearch;
		this.whitelist_only = whitelist_only;
		this.realtime_filter = realtime_filter;
		this.protect = protect;
		this.restrict = restrict;
		this.allowance = allowance;
		this.allowance_time = allowance_time;
		this.allowance_time_weekend = allowance_time_weekend;
		this.allowance_combined = allowance_combined;
		this.schooltime = schooltime;
		this.block_all_apps = block_all_apps;
		this.upload_wifionly = upload_wifionly;
		this.sync_contacts = sync_contacts;
		this.log_history_call = log_history_call;
		this.log_history_msg = log_history_msg;
		this.log_history_web = log_history_web;
		this.log_history_apps = log_history_apps;
		this.log_history_location = log_history_location;
		this.hide_icon = hide_icon;
		this.open_market = open_market;
		this.allow_settings = allow_settings;
		this.force_gps = force_gps;
		this.block_other_browsers = block_other_browsers;
		this.quarantine_app = quarantine_app;
		this.protect_safe_mode = protect_safe_mode;
		this.master_password_type = master_password_type;
		this.master_password = master_password;
		this.user_password_type = user_password_type;
		this.user_password = user_password;
		this.disable_back = disable_back;
		this.close_app_when_blocking = close_app_when_blocking;
		this.app_version = app_version;
		this.syncstate = syncstate;
	}

	/**
	 * Getters, listed alphabetically, return the field with no copy or default, so a String getter
	 * returns null when its field was never set.
	 */
	public int getAllow_settings() {
		return allow_settings;
	}

	public int getAllowance() {
		return allowance;
	}

	public int getAllowance_combined() {
		return allowance_combined;
	}

	public int getAllowance_time() {
		return allowance_time;
	}

	public int getAllowance_time_weekend() {
		return allowance_time_weekend;
	}

	public int getApp_version() {
		return app_version;
	}

	public int getBlock_all_apps() {
		return block_all_apps;
	}

	public int getBlock_other_browsers() {
		return block_other_browsers;
	}

	public int getClose_app_when_blocking() {
		return close_app_when_blocking;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public int getDisable_back() {
		return disable_back;
	}

	public int getFilter() {
		return filter;
	}

	public int getForce_gps() {
		return force_gps;
	}

	public int getHide_icon() {
		return hide_icon;
	}

	public int getLog_history_apps() {
		return log_history_apps;
	}

	public int getLog_history_call() {
		return log_history_call;
	}

	public int getLog_history_location() {
		return log_history_location;
	}

	public int getLog_history_msg() {
		return log_history_msg;
	}

	public int getLog_history_web() {
		return log_history_web;
	}

	public String getMaster_password() {
		return master_password;
	}

	public int getMaster_password_type() {
		return master_password_type;
	}

	public int getOpen_market() {
		return open_market;
	}

	public int getProtect() {
		return protect;
	}

	public int getProtect_safe_mode() {
		return protect_safe_mode;
	}

	public int getQuarantine_app() {
		return quarantine_app;
	}

	public int getRealtime_filter() {
		return realtime_filter;
	}

	public int getRestrict() {
		return restrict;
	}

	public int getSafesearch() {
		return safesearch;
	}

	public int getSchooltime() {
		return schooltime;
	}

	public int getSync_contacts() {
		return sync_contacts;
	}

	public String getSyncstate() {
		return syncstate;
	}

	public int getUpload_wifionly() {
		return upload_wifionly;
	}

	public String getUser_password() {
		return user_password;
	}

	public int getUser_password_type() {
		return user_password_type;
	}
	
	public int getWhitelist_only() {
		return whitelist_only;
	}

	/**
	 * Setters, also alphabetical, overwrite a single field with no validation and leave every
	 * other setting as it was, so a partial update is just a call to each setter needed.
	 */
	public void setAllow_settings(int allow_settings) {
		this.allow_settings = allow_settings;
	}

	public void setAllowance(int allowance) {
		this.allowance = allowance;
	}

	public void setAllowance_combined(int allowance_combined) {
		this.allowance_combined = allowance_combined;
	}

	public void setAllowance_time(int allowance_time) {
		this.allowance_time = allowance_time;
	}

	public void setAllowance_time_weekend(int allowance_time_weekend) {
		this.allowance_time_weekend = allowance_time_weekend;
	}

	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}

	public void setBlock_all_apps(int block_all_apps) {
		this.block_all_apps = block_all_apps;
	}

	public void setBlock_other_browsers(int block_other_browsers) {
		this.block_other_browsers = block_other_browsers;
	}

	public void setClose_app_when_blocking(int close_app_when_blocking) {
		this.close_app_when_blocking = close_app_when_blocking;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setDisable_back(int disable_back) {
		this.disable_back = disable_back;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setForce_gps(int force_gps) {
		this.force_gps = force_gps;
	}

	public void setHide_icon(int hide_icon) {
		this.hide_icon = hide_icon;
	}

	public void setLog_history_apps(int log_history_apps) {
		this.log_history_apps = log_history_apps;
	}

	public void setLog_history_call(int log_history_call) {
		this.log_history_call = log_history_call;
	}

	public void setLog_history_location(int log_history_location) {
		this.log_history_location = log_history_location;
	}

	public void setLog_history_msg(int log_history_msg) {
		this.log_history_msg = log_history_msg;
	}

	public void setLog_history_web(int log_history_web) {
		this.log_history_web = log_history_web;
	}

	public void setMaster_password(String master_password) {
		this.master_password = master_password;
	}

	public void setMaster_password_type(int master_password_type) {
		this.master_password_type = master_password_type;
	}

	public void setOpen_market(int open_market) {
		this.open_market = open_market;
	}

	public void setProtect(int protect) {
		this.protect = protect;
	}

	public void setProtect_safe_mode(int protect_safe_mode) {
		this.protect_safe_mode = protect_safe_mode;
	}

	public void setQuarantine_app(int quarantine_app) {
		this.quarantine_app = quarantine_app;
	}

	public void setRealtime_filter(int realtime_filter) {
		this.realtime_filter = realtime_filter;
	}

	public void setRestrict(int restrict) {
		this.restrict = restrict;
	}

	public void setSafesearch(int safesearch) {
		this.safesearch = safesearch;
	}

	public void setSchooltime(int schooltime) {
		this.schooltime = schooltime;
	}

	public void setSync_contacts(int sync_contacts) {
		this.sync_contacts = sync_contacts;
	}

	public void setSyncstate(String syncstate) {
		this.syncstate = syncstate;
	}
	
	public void setUpload_wifionly(int upload_wifionly) {
		this.upload_wifionly = upload_wifionly;
	}
	
	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}
	
	public void setUser_password_type(int user_password_type) {
		this.user_password_type = user_password_type;
	}
	
	public void setWhitelist_only(int whitelist_only) {
		this.whitelist_only = whitelist_only;
	}

}
