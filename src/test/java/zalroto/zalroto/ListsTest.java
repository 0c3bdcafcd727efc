/*
 * Drives the black list, white list, keyword, school-time and history screens under Robolectric
 * against a local VendorServer, and checks that each change reaches both the server's rows and the
 * local SqlStore. Before each test, SqlStore is released, a fresh server is started and a new
 * guardian is signed in; after each test, that server is stopped. The helpers replay user input:
 * add and deleteFirst answer the screen's dialogs, and clickPreference taps preference rows. Every
 * server-bound step ends in TestSupport.runServices, so queued RestService work has run before the
 * asserts compare adapter contents, server.rows by table name and the ids in the store.
 */
package zalroto.zalroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import stubserver.VendorServer;
import unnamed.SqlStore;
import zalroto.accountability.R;
import zalroto.zalroto.e.WebData;
import zalroto.zalroto.ui.BlackListActivity;
import zalroto.zalroto.ui.HistoryActivity;
import zalroto.zalroto.ui.KeywordListActivity;
import zalroto.zalroto.ui.RestrictedTimeActivity;
import zalroto.zalroto.ui.WebListActivity;
import zalroto.zalroto.ui.WhiteListActivity;

/** Black / white list, keywords, school time and history against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	private VendorServer server;
	private android.app.Application app;

	@Before
	public void signIn() throws Exception {
		// The application context is kept for building intents, reading strings and reaching the
		// store and system services in every test.
		app = RuntimeEnvironment.getApplication();
		SqlStore.release(); // the store of an earlier test is not this test's database
		// The server listens on a free loopback port, and debug_host is pointed at it, so every
		// request the screens send in this test lands here.
		server = TestSupport.startServer();
		TestSupport.signIn(server);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void blackListAddAndDeleteGoThroughTheServer() {
		// setup() takes the activity through create, start and resume, so the list and its add
		// button exist before the first click.
		BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
		add(screen.findViewById(R.id.web_list_add_button), "bad.example.com");
		assertEquals(List.of("bad.example.com"), items(screen.getListAdapter()));
		// only() fails unless exactly one sitelist row exists, so a duplicate upload would be
		// caught here.
		JsonObject row = only(server.rows("sitelist"));
		assertEquals("Black List", row.get("type").getAsString());
		// The store's id for the site must be the id the server assigned, which is how a later
		// delete finds the server row.
		assertEquals(row.get("id").getAsLong(), SqlStore.getInstance(app).getSiteListId("bad.example.com"));

		// added again: a row of its own under the new server id; the delete removes only that one
		add(screen.findViewById(R.id.web_list_add_button), "bad.example.com");
		assertEquals(List.of("bad.example.com", "bad.example.com"), items(screen.getListAdapter()));
		// With two entries under the same name, the store returns the newer one: the id of the
		// second server row (index 1).
		assertEquals(server.rows("sitelist").get(1).get("id").getAsLong(), SqlStore.getInstance(app).getSiteListId("bad.example.com"));
		deleteFirst(screen.getListView());
		assertEquals(List.of("bad.example.com"), items(screen.getListAdapter()));
		// Deleting list row 0 left the first server id in place, so row 0 was the later entry and
		// only its server row was removed.
		assertEquals(row.get("id"), only(server.rows("sitelist")).get("id"));
		assertEquals(row.get("id").getAsLong(), SqlStore.getInstance(app).getSiteListId("bad.example.com"));

		deleteFirst(screen.getListView());
		assertEquals(List.of(), items(screen.getListAdapter()));
		assertTrue(server.rows("sitelist").isEmpty());
	}

	@Test
	public void blackListOpenedWithOtherExtrasAddsAndDeletes() {
		// An intent carrying an unrelated "title" extra must not change how adding and deleting
		// behave.
		Intent open = new Intent(app, BlackListActivity.class).putExtra("title", "Blocked sites");
		BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class, open).setup().get();
		add(screen.findViewById(R.id.web_list_add_button), "bad.example.com");
		deleteFirst(screen.getListView());
		assertEquals(List.of(), items(screen.getListAdapter()));
	}

	@Test
	public void whiteListAndKeywordsAddAndDeleteGoThroughTheServer() {
		WhiteListActivity white = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
		add(white.findViewById(R.id.web_list_add_button), "school.example.org");
		assertEquals(List.of("school.example.org"), items(white.getListAdapter()));
		assertEquals("White List", only(server.rows("sitelist")).get("type").getAsString());
		deleteFirst(white.getListView());
		assertEquals(List.of(), items(white.getListAdapter()));
		assertTrue(server.rows("sitelist").isEmpty());

		KeywordListActivity keywords = Robolectric.buildActivity(KeywordListActivity.class).setup().get();
		// The current default zone is saved so it can be restored in finally, even if the add
		// throws.
		TimeZone zone = TimeZone.getDefault();
		// a zone where it is now 15 o'clock: the stored time keeps its 24-hour hour
		TimeZone.setDefault(new SimpleTimeZone((int) (15 * 3600000L - System.currentTimeMillis() % 86400000L), "afternoon"));
		try {
			add(keywords.findViewById(R.id.keyword_list_add_button), "poker");
		} finally {
			TimeZone.setDefault(zone);
		}
		try (Cursor c = SqlStore.getInstance(app).database.rawQuery("select create_time from tbl_keyword", null)) {
			assertTrue(c.moveToFirst());
			// Characters 11 and 12 are checked. In a "yyyy-MM-dd HH:…" layout that is the hour
			// field, which must read 15 rather than a 12-hour 03.
			assertEquals("15", c.getString(0).substring(11, 13));
		}
		assertEquals(List.of("poker"), items(keywords.getListAdapter()));
		JsonObject row = only(server.rows("keyword"));
		assertEquals("poker", row.get("phrase").getAsString());
		// As with sites, the keyword's local id must equal the server row id so the delete can
		// address it.
		assertEquals(row.get("id").getAsLong(), SqlStore.getInstance(app).getKeywordId("poker"));
		deleteFirst(keywords.getListView());
		assertEquals(List.of(), items(keywords.getListAdapter()));
		assertTrue(server.rows("keyword").isEmpty());
	}

	@Test
	public void withoutNetworkTheListsSaySoAndSendNothing() {
		// A null active network makes the app see no connection, both when the screen opens and
		// when add is tapped.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
		assertEquals(app.getString(R.string.need_network_change), ((TextView) screen.findViewById(R.id.text_status)).getText().toString());
		screen.findViewById(R.id.web_list_add_button).performClick();
		// Tapping add with no network shows a dialog instead of the input dialog.
		assertEquals(app.getString(R.string.need_network), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No service was started, so no request was queued for the server.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void enabledRestrictionWithoutSlotIsRefused() {
		RestrictedTimeActivity screen = schoolTime("Tuesday");
		// Tapping this row enables the restriction while the day still has no time slot.
		clickPreference(screen, "enable_restricted_time");
		screen.findViewById(R.id.btn_save).performClick();
		assertEquals(app.getString(R.string.err_timeslot_time), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void twoMondaySlotsAreSavedAndCleared() {
		RestrictedTimeActivity screen = schoolTime("Monday");
		// The 13:00 slot is added before the 08:00 slot, so the order on the server and the order
		// in the store can be told apart.
		addSlot(screen, 13, 0, 15, 30);
		addSlot(screen, 8, 0, 12, 0);
		clickPreference(screen, "enable_restricted_time");
		screen.findViewById(R.id.btn_save).performClick();
		// Save only queues the requests; runServices runs them, so the server has rows by the next
		// line.
		TestSupport.runServices();

		List<JsonObject> rows = server.rows("restrictedtime");
		assertEquals(2, rows.size());
		assertEquals("Monday", rows.get(0).get("day").getAsString());
		// Server rows keep the order the slots were added in, so row 0 is the 13:00–15:30 slot.
		assertEquals("13:00:00", rows.get(0).get("start_time").getAsString());
		SqlStore store = SqlStore.getInstance(app);
		// The store returns the slots sorted by start, as dot-joined hour and minute pairs:
		// 08:00–12:00, then 13:00–15:30.
		assertEquals("08.00.12.00.13.00.15.30", store.getRestrictedTimes("Monday", "schooltime"));
		// The store's first id (08:00) matches server row 1, because that slot was added second.
		assertEquals(rows.get(1).get("id").getAsLong(), store.getRestrictedTimeIds("Monday", "schooltime")[0]);

		// Reopened: the slots come from the store; tap both away, turn the restriction off, save.
		screen = schoolTime("Monday");
		// A slot's preference key is its start and end joined by dots. Tapping a slot removes it.
		clickPreference(screen, "08.00.12.00");
		clickPreference(screen, "13.00.15.30");
		clickPreference(screen, "enable_restricted_time");
		screen.findViewById(R.id.btn_save).performClick();
		TestSupport.runServices();
		assertTrue(server.rows("restrictedtime").isEmpty());
		// With both slots removed and the restriction off, nothing is left for Monday, either
		// locally or on the server.
		assertEquals("", store.getRestrictedTimes("Monday", "schooltime"));
	}

	@Test
	public void serverErrorIsShownAndTheStoreKeepsTheSlot() {
		// Id 9999 is written only to the local table and has no server row, so the save's request
		// for this slot fails.
		SqlStore.getInstance(app).database.execSQL("insert into tbl_restricted_time(_id, type, day_in_week, start_time, end_time)"
				+ " values(9999, 'schooltime', 'Friday', '09:00:00', '10:00:00')");
		RestrictedTimeActivity screen = schoolTime("Friday");
		clickPreference(screen, "enable_restricted_time");
		screen.findViewById(R.id.btn_save).performClick();
		TestSupport.runServices();
		String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// startsWith is used because more text follows the failure prefix; the full message is
		// passed to the assert so a mismatch shows it.
		assertTrue(shown, shown.startsWith(app.getString(R.string.rest_operation_failed)));
		// The failed call leaves the local slot in place, read back in the store's dot format.
		assertEquals("09.00.10.00", SqlStore.getInstance(app).getRestrictedTimes("Friday", "schooltime"));
	}

	@Test
	public void webHistoryTabListsRecordedVisits() {
		SqlStore store = SqlStore.getInstance(app);
		// The two visits are 60,000 ms (one minute) apart. Row 0 of the list is expected to be the
		// later one, the Blocked visit.
		store.insertWebHistory(new WebData("1", "Allowed", 1700000000000L, "news.example.com/today"));
		store.insertWebHistory(new WebData("1", "Blocked", 1700000060000L, "bad.example.com/"));
		// The history opens on its web tab; Robolectric cannot run a tab's embedded activity, so the
		// tab's activity is launched on its own.
		assertEquals("web", Robolectric.buildActivity(HistoryActivity.class).setup().get().getTabHost().getCurrentTabTag());
		WebListActivity web = Robolectric.buildActivity(WebListActivity.class).setup().get();
		ListView list = (ListView) web.findViewById(R.id.listWebUrls);
		// Exactly the two inserted visits are listed; the store was released in @Before, so no
		// visits from earlier tests appear.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("bad.example.com/", ((TextView) row.findViewById(R.id.web_row_site)).getText().toString());
		// endsWith is used because the time text starts with the formatted time and ends with the
		// visit's status.
		assertTrue(((TextView) row.findViewById(R.id.web_row_time)).getText().toString().endsWith("Blocked"));
	}

	/** Opens a day of the school-time screen as its settings entry does. */
	private RestrictedTimeActivity schoolTime(String day) {
		// These three extras select the screen's title, the weekday to edit and the restriction
		// type; the store queries above use the same type and day.
		Intent intent = new Intent(app, RestrictedTimeActivity.class).putExtra("zalroto.restrictedtime.title", "School time")
				.putExtra("zalroto.restrictedtime.day", day).putExtra("zalroto.restrictedtime.type", "schooltime");
		return Robolectric.buildActivity(RestrictedTimeActivity.class, intent).setup().get();
	}

	/** "add", then the start and end pickers. */
	private void addSlot(RestrictedTimeActivity screen, int sh, int sm, int eh, int em) {
		// Tapping "add" opens the start picker, then the end picker. The two setTime calls answer
		// them in that order, so the start time comes first.
		clickPreference(screen, "add");
		AppRulesTest.setTime(sh, sm);
		AppRulesTest.setTime(eh, em);
	}

	/** Clicks the row of the preference with that key in the screen's list. */
	@SuppressWarnings("deprecation")
	private static void clickPreference(PreferenceActivity screen, String key) {
		ListView list = screen.getListView();
		// The root adapter holds the preferences in row order, so the matching index is used as
		// the list position to click.
		ListAdapter adapter = screen.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((android.preference.Preference) adapter.getItem(i)).getKey())) {
				shadowOf(list).performItemClick(i);
				// Idling runs whatever the click posted to the main looper before the caller
				// asserts.
				TestSupport.idle();
				return;
			}
		}
		// Reaching this line means no row carried the key, which fails the test with the key
		// named.
		throw new AssertionError("no preference " + key);
	}

	/** The add button, the input dialog, OK; then the server call. */
	private static void add(View addButton, String text) {
		addButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The OK button only queues the request; this runs it and delivers the result to the
		// screen.
		TestSupport.runServices();
	}

	/** Taps the first row and confirms the delete dialog; then the server call. */
	private static void deleteFirst(ListView list) {
		// Tapping a row opens a delete confirmation; its positive button confirms.
		shadowOf(list).performItemClick(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.runServices();
	}

	private static List<String> items(ListAdapter adapter) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// String.valueOf gives "null" for a null item rather than throwing, and uses each
			// item's toString as the row text.
			items.add(String.valueOf(adapter.getItem(i)));
		}
		return items;
	}

	private static JsonObject only(List<JsonObject> rows) {
		// Asserts that exactly one row exists before returning it.
		assertEquals(1, rows.size());
		return rows.get(0);
	}
}
