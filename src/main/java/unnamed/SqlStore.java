package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalroto.zalroto.e.KeywordData;
import zalroto.zalroto.e.QueuedDeleteUpdateData;
import zalroto.zalroto.e.SiteListData;
import zalroto.zalroto.e.WebData;

/**
 * The app's local store, the database file "funamodb". One instance, open while the app runs;
 * database and db are the same open database.
 */
public class SqlStore extends SQLiteOpenHelper {

	public static SqlStore instance;
	/** The keyword matcher over tbl_keyword (the web filter's). */
	public static final KeywordIndex keywordMatcher = KeywordIndex.instance;

	public final Context context;
	public SQLiteDatabase database;
	public SQLiteDatabase db;

	public SqlStore(Context context) {
		super(context.getApplicationContext(), "funamodb", null, 1);
		this.context = context.getApplicationContext();
	}

	/** The open store, created on first use. */
	public static synchronized SqlStore getInstance(Context context) {
		if (instance == null) {
			instance = new SqlStore(context);
			instance.open();
		}
		return instance;
	}

	public SqlStore open() {
		database = getWritableDatabase();
		db = database;
		return this;
	}

	/** Drops the instance; the next getInstance opens the file anew. */
	public static synchronized void release() {
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tbl_installed_app(_id integer primary key autoincrement, package_name text unique, version text, install_time text, status text default '', allowanced integer default 0, syncstate text default 'N')");
		db.execSQL("create table tbl_queued_update(_id integer primary key autoincrement, path text, entity text)");
		db.execSQL("create table tbl_keyword(_id integer primary key autoincrement, phrase text, weight integer, deviceid integer, syncstate text, create_user_id integer, create_time text, update_user_id integer, update_time text)");
		db.execSQL("create table tbl_restricted_time(_id integer primary key, type text, deviceid integer, day_in_week text, start_time text, end_time text, syncstate text, create_user_id integer, create_time text, update_user_id integer, update_time text)");
		db.execSQL("create table tbl_sitelist(_id integer primary key, type text, deviceid integer, site text, syncstate text, create_user_id integer, create_time text, update_user_id integer, update_time text)");
		db.execSQL("create table tbl_call_history(_id integer primary key, number text, call_time text, duration integer)");
		db.execSQL("create table tbl_web_history(_id integer primary key, deviceid text, status text, visit_time text, site text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Keeps an update the server could not take now, to be sent later. */
	public long insertQueuedUpdate(QueuedDeleteUpdateData data) {
		ContentValues values = new ContentValues();
		values.put("path", data.path);
		values.put("entity", data.entity);
		return database.insert("tbl_queued_update", null, values);
	}

	/**
	 * The installed (non-system) applications with the given state: "" all, "Allowanced" or
	 * "NotAllowanced" by the allowance flag, else by status ("Protected", "Restricted"). Newly
	 * installed applications get their row first.
	 */
	public List<PackageInfo> getInstalledPackages(String state) {
		Map<String, PackageInfo> installed = new HashMap<String, PackageInfo>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.equals(context.getPackageName()) || info.applicationInfo == null
					|| (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			installed.put(info.packageName, info);
			ContentValues values = new ContentValues();
			values.put("package_name", info.packageName);
			values.put("version", info.versionName);
			values.put("install_time", format.format(new Date(info.firstInstallTime)));
			database.insertWithOnConflict("tbl_installed_app", null, values, SQLiteDatabase.CONFLICT_IGNORE);
		}
		String where = null;
		String[] args = null;
		if (state.equals("Allowanced")) {
			where = "allowanced=1";
		} else if (state.equals("NotAllowanced")) {
			where = "allowanced=0";
		} else if (state.length() > 0) {
			where = "status=?";
			args = new String[] { state };
		}
		List<PackageInfo> result = new ArrayList<PackageInfo>();
		Cursor cursor = database.query("tbl_installed_app", new String[] { "package_name" }, where, args, null, null, "package_name");
		while (cursor.moveToNext()) {
			PackageInfo info = installed.get(cursor.getString(0));
			if (info != null) {
				result.add(info);
			}
		}
		cursor.close();
		return result;
	}

	/** Sets the state of the given applications (PackageInfo), as in getInstalledPackages. */
	public void updateAppPermissions(List packages, String state) {
		ContentValues values = new ContentValues();
		if (state.equals("Allowanced")) {
			values.put("allowanced", 1);
		} else if (state.equals("NotAllowanced")) {
			values.put("allowanced", 0);
		} else {
			values.put("status", state);
		}
		for (Object p : packages) {
			database.update("tbl_installed_app", values, "package_name=?", new String[] { ((PackageInfo) p).packageName });
		}
	}

	public int getInstalledAppId(String packageName) {
		Cursor cursor = database.rawQuery("select _id from tbl_installed_app where package_name=?", new String[] { packageName });
		int id = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return id;
	}

	public String getInstallTime(String packageName) {
		Cursor cursor = database.rawQuery("select install_time from tbl_installed_app where package_name=?", new String[] { packageName });
		String time = cursor.moveToFirst() ? cursor.getString(0) : "";
		cursor.close();
		return time;
	}

	// ---- Site lists, keywords, restricted time, call and web history ----

	/** The sites of one list ("Black List" or "White List"), by name. */
	public List<SiteListData> getSiteList(String type) {
		List<SiteListData> sites = new ArrayList<SiteListData>();
		Cursor c = database.rawQuery("select deviceid, type, site, syncstate from tbl_sitelist where type=? order by site",
				new String[] { type });
		while (c.moveToNext())
			sites.add(new SiteListData(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
		c.close();
		return sites;
	}

	/** The row id of a site: its server id once an add reply gave one; -1 if the site is not stored. */
	public long getSiteListId(String site) {
		return DatabaseUtils.longForQuery(database, "select ifnull(max(_id), -1) from tbl_sitelist where site=?", new String[] { site });
	}

	public void insertSite(String site, String type) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		int userId = AppSettings.getCurrentGuardianId();
		database.execSQL("insert into tbl_sitelist(type,deviceid,site,syncstate,create_user_id,create_time,update_user_id,update_time) values(?,?,?,?,?,?,?,?)",
				new Object[] { type, AppSettings.getDeviceId(), site, "N", userId, now, userId, now });
	}

	public void updateSiteListId(long id, String site) {
		database.execSQL("update tbl_sitelist set _id=? where _id=(select max(_id) from tbl_sitelist where site=?)", new Object[] { id, site });
	}

	public void deleteSite(String site) {
		database.execSQL("delete from tbl_sitelist where _id=(select max(_id) from tbl_sitelist where site=?)", new Object[] { site });
	}

	/** The keywords (tbl_keyword), by phrase. */
	public List<KeywordData> getKeywordList() {
		List<KeywordData> keywords = new ArrayList<KeywordData>();
		Cursor c = database.rawQuery("select deviceid, phrase, weight from tbl_keyword order by phrase", null);
		while (c.moveToNext())
			keywords.add(new KeywordData(c.getString(0), c.getString(1), c.getString(2)));
		c.close();
		return keywords;
	}

	/** The row id of a keyword: its server id once an add reply gave one; -1 if it is not stored. */
	public long getKeywordId(String phrase) {
		return DatabaseUtils.longForQuery(database, "select ifnull(max(_id), -1) from tbl_keyword where phrase=?", new String[] { phrase });
	}

	public void updateKeywordId(long id, String phrase) {
		database.execSQL("update tbl_keyword set _id=? where phrase=?", new Object[] { id, phrase });
	}

	public void deleteKeyword(String phrase) {
		database.execSQL("delete from tbl_keyword where phrase=?", new Object[] { phrase });
		notifyDataChanged();
	}

	/** The keyword table changed: the keyword matcher reads it again on its next use. */
	public void notifyDataChanged() {
		KeywordIndex.instance.reset();
	}

	/**
	 * The slots of a day and type, by start time, as dot-joined fields, four per slot: 08:30-17:00
	 * and 20:00-22:15 give "08.30.17.00.20.00.22.15". "" when there are none.
	 */
	public String getRestrictedTimes(String day, String type) {
		StringBuilder times = new StringBuilder();
		Cursor c = database.rawQuery("select start_time, end_time from tbl_restricted_time where day_in_week=? and type=? order by start_time",
				new String[] { day, type });
		while (c.moveToNext()) {
			if (times.length() > 0)
				times.append('.');
			times.append(c.getString(0).substring(0, 5).replace(':', '.')).append('.')
					.append(c.getString(1).substring(0, 5).replace(':', '.'));
		}
		c.close();
		return times.toString();
	}

	/** The server ids of the stored slots of a day and type. */
	public long[] getRestrictedTimeIds(String day, String type) {
		Cursor c = database.rawQuery("select _id from tbl_restricted_time where day_in_week=? and type=? order by start_time",
				new String[] { day, type });
		long[] ids = new long[c.getCount()];
		for (int i = 0; c.moveToNext(); i++)
			ids[i] = c.getLong(0);
		c.close();
		return ids;
	}

	public void deleteRestrictedTime(String day, String type) {
		database.execSQL("delete from tbl_restricted_time where day_in_week=? and type=?", new Object[] { day, type });
	}

	/** The recorded calls (tbl_call_history), newest first; each row's columns by name. */
	public ArrayList<ContentValues> getCallHistory() {
		ArrayList<ContentValues> calls = new ArrayList<ContentValues>();
		Cursor c = database.rawQuery("select number, call_time, duration from tbl_call_history order by call_time desc", null);
		while (c.moveToNext()) {
			ContentValues call = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(c, call);
			calls.add(call);
		}
		c.close();
		return calls;
	}

	/** Records one visit seen by the web filter. */
	public void insertWebHistory(WebData web) {
		database.execSQL("insert into tbl_web_history(deviceid,status,visit_time,site) values(?,?,?,?)",
				new Object[] { web.getDeviceId(), web.getStatus(), web.visitTime, web.getSite() });
	}

	/** The recorded visits, newest first. */
	public ArrayList<WebData> getWebHistory() {
		ArrayList<WebData> visits = new ArrayList<WebData>();
		Cursor c = database.rawQuery("select deviceid, status, visit_time, site from tbl_web_history order by visit_time desc, _id desc", null);
		while (c.moveToNext()) {
			WebData web = new WebData(c.getString(0), c.getString(1), 0, c.getString(3));
			web.visitTime = c.getString(2);
			visits.add(web);
		}
		c.close();
		return visits;
	}
}
