/*
 * Robolectric tests toggle the start_services preference to run FilterService, then send raw HTTP
 * requests over loopback to AppConfigDefaults.serverPort and check what the proxy forwards to a
 * local HttpServer upstream or answers itself. setUp starts the upstream, which records each
 * request URI in seenUri and serves the mutable page, then resets the store and statics and opens
 * SettingsActivity; tearDown destroys the service if it is still running and stops the upstream.
 * Cases cover black and white lists, whitelist-only mode, keyword blocking, Google safe search, a
 * category table file and CONNECT tunnelling. get() clears seenUri first, so null afterwards means
 * the upstream was never reached.
 */
package zalroto.zalroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppConfigDefaults;
import unnamed.AppSettings;
import unnamed.SqlStore;
import zalroto.zalroto.e.WebData;
import zalroto.zalroto.service.FilterService;
import zalroto.zalroto.ui.SettingsActivity;

/** The start_services toggle runs the filtering proxy; requests go through it on loopback. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
	/**
	 * A browser-like User-Agent sent with every request.
	 */
	private static final String BROWSER = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/120.0 Mobile Safari/537.36";
	private HttpServer upstream;
	/**
	 * Written on the upstream's handler thread and read on the test thread, hence volatile.
	 */
	private volatile String seenUri;
	/**
	 * Tests may replace the page before sending a request; volatile so the handler thread sees the
	 * new value.
	 */
	private volatile String page = "<html><body><p>Hello from the upstream</p></body></html>";
	private SettingsActivity settings;
	private ServiceController<FilterService> service;

	@Before
	public void setUp() throws Exception {
		// Port 0 picks a free port, read back later through getAddress().getPort().
		upstream = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		upstream.createContext("/", exchange -> {
			seenUri = exchange.getRequestURI().toString();
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			// Content-Length is set to the body's byte count so the response ends cleanly.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		upstream.start();
		// statics outlive a Robolectric test: start from a fresh store and protection off
		SqlStore.release();
		AppSettings.store = SqlStore.getInstance(RuntimeEnvironment.getApplication());
		// With servicesStarted false and serverPort 0, each test starts from protection off and
		// the proxy's port is set afresh once it runs.
		AppSettings.servicesStarted = false;
		AppConfigDefaults.serverPort = 0;
		// Device id 7 matches the keyword rows addKeyword inserts.
		AppSettings.putInt("deviceid", 7);
		// Without overlay permission the toggle opens the permission screen instead of starting
		// the service.
		ShadowSettings.setCanDrawOverlays(true);
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// A test that already toggled the proxy off has destroyed it, so only a running service is
		// destroyed here.
		if (FilterService.isRunning) {
			service.destroy();
		}
		upstream.stop(0);
	}

	/** Clicks start_services and runs the service the toggle started. */
	private void toggle() {
		Preference pref = settings.findPreference("start_services");
		// The click listener is called directly, bypassing the list row.
		pref.getOnPreferenceClickListener().onPreferenceClick(pref);
		TestSupport.idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// A started-service intent means the toggle turned protection on; Robolectric does not run
		// started services by itself, so the service is built, created and handed the intent with
		// flags 0 and start id 1.
		if (started != null) {
			assertEquals(FilterService.class.getName(), started.getComponent().getClassName());
			service = Robolectric.buildService(FilterService.class, started).create().startCommand(0, 1);
		} else {
			// Otherwise the toggle must have asked to stop FilterService, and the controller kept
			// from the start is destroyed.
			assertEquals(FilterService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
			service.destroy();
		}
	}

	/** Sends one raw request through the proxy and returns everything it answers (null: nothing within 5 s). */
	private String send(String request) throws Exception {
		// Each request uses its own connection to the proxy's port.
		try (Socket socket = new Socket("127.0.0.1", AppConfigDefaults.serverPort)) {
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			out.write(request.getBytes(StandardCharsets.UTF_8));
			out.flush();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[4096];
			try {
				// Reads until the proxy closes the stream.
				for (int n; (n = in.read(buffer)) > 0; ) {
					reply.write(buffer, 0, n);
				}
			} catch (SocketTimeoutException e) {
				// On the 5 s timeout whatever arrived is returned, or null when nothing came at
				// all, so a connection the proxy holds open silently reads as null.
				return reply.size() == 0 ? null : reply.toString("UTF-8");
			}
			return reply.toString("UTF-8");
		}
	}

	/** A GET sent to the local upstream but naming host as the site. */
	private String get(String host, String path) throws Exception {
		seenUri = null;
		// The request line points at the local upstream while the Host header names the site, so
		// filtering and history go by the named host yet allowed requests still reach the
		// upstream.
		return send("GET http://127.0.0.1:" + upstream.getAddress().getPort() + path + " HTTP/1.1\r\nHost: " + host
				+ "\r\nUser-Agent: " + BROWSER + "\r\n\r\n");
	}

	private static boolean blocked(String reply) {
		return reply.contains("This page has been blocked");
	}

	/**
	 * A running proxy disables the screen_internet entry and logs each visit as host plus path,
	 * e.g. "site.example/"; once stopped, its port refuses connections and the entry is enabled
	 * again.
	 */
	@Test
	public void toggleStartsAndStopsTheProxy() throws Exception {
		toggle();
		assertTrue(FilterService.isRunning);
		assertTrue(AppSettings.servicesStarted);
		assertFalse(settings.findPreference("screen_internet").isEnabled());
		assertTrue(get("site.example", "/").contains("Hello from the upstream"));
		WebData visit = SqlStore.getInstance(settings).getWebHistory().get(0);
		assertEquals("site.example/", visit.getSite());

		toggle();
		assertFalse(FilterService.isRunning);
		assertTrue(settings.findPreference("screen_internet").isEnabled());
		try {
			send("GET / HTTP/1.1\r\n\r\n");
			throw new AssertionError("proxy still listening");
		} catch (ConnectException expected) {
		}
	}

	@Test
	public void startingNeedsTheOverlayPermission() {
		ShadowSettings.setCanDrawOverlays(false);
		Preference pref = settings.findPreference("start_services");
		pref.getOnPreferenceClickListener().onPreferenceClick(pref);
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).getNextStartedActivity().getAction());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// a screen opened without it asks in onResume and sets up once it is granted
		AppSettings.settingsShown = false;
		SettingsActivity second = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertNull(second.findPreference("start_services").getOnPreferenceClickListener());
		ShadowSettings.setCanDrawOverlays(true);
		// Advancing the main looper one second lets the new screen's pending work run and find the
		// permission granted, after which it installs the click listener.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(AppSettings.settingsShown);
		assertTrue(second.findPreference("start_services").getOnPreferenceClickListener() != null);
	}

	@Test
	public void blackListBlocksWhiteListPasses() throws Exception {
		SqlStore store = SqlStore.getInstance(settings);
		store.insertSite("bad.example", "Black List");
		store.insertSite("good.example", "White List");
		toggle();
		assertTrue(blocked(get("www.bad.example", "/")));
		assertNull(seenUri);
		assertTrue(get("good.example", "/a").contains("Hello from the upstream"));
		assertEquals("/a", seenUri);
		// History lists the newest visit first, so index 1 is the earlier, blocked request.
		WebData visit = store.getWebHistory().get(1);
		assertEquals("www.bad.example/ Blocked", visit.getSite() + " " + visit.getStatus());
	}

	@Test
	public void whitelistOnlyBlocksUnlistedHosts() throws Exception {
		SqlStore.getInstance(settings).insertSite("good.example", "White List");
		// In whitelist-only mode any host not on the white list is blocked, with no black-list
		// entry needed.
		AppSettings.putBoolean("whitelist_only", true);
		toggle();
		assertTrue(blocked(get("other.example", "/")));
		assertTrue(get("good.example", "/").contains("Hello from the upstream"));
	}

	@Test
	public void googleSearchIsMadeSafeAndKeywordSearchBlocked() throws Exception {
		addKeyword("poker");
		AppSettings.putBoolean("realtime_filter", true);
		toggle();
		get("www.google.com", "/search?q=kittens");
		// The safe-search parameters are inserted ahead of the query: "/search?q=kittens" reaches
		// the upstream as "/search?safe=strict&complete=0&q=kittens".
		assertEquals("/search?safe=strict&complete=0&q=kittens", seenUri);
		// "online+poker" contains the keyword, so the search is answered by the proxy and never
		// forwarded.
		String reply = get("www.google.com", "/search?q=online+poker");
		assertTrue(reply.contains("Blocked due to keywords"));
		assertNull(seenUri);
	}

	@Test
	public void keywordInPageTextBlocksOnlyWithRealtimeFiltering() throws Exception {
		addKeyword("casino");
		// The keyword appears in different case and inside tags, which must still match once
		// real-time filtering is on.
		page = "<html><body><p>Best <b>Casino</b> games</p><script>var casino2 = 1;</script></body></html>";
		toggle();
		assertTrue(get("games.example", "/").contains("<b>Casino</b>"));

		// The setting is changed while the proxy is stopped and takes effect when it is started
		// again.
		toggle();
		AppSettings.putBoolean("realtime_filter", true);
		toggle();
		String reply = get("games.example", "/");
		assertTrue(reply.contains("Blocked due to keywords"));
		assertFalse(reply.contains("Casino"));
		java.util.List<WebData> visits = SqlStore.getInstance(settings).getWebHistory();
		// Both requests are logged, newest first: the blocked one, then the earlier allowed one.
		assertEquals(2, visits.size());
		assertEquals("Blocked Allowed", visits.get(0).getStatus() + " " + visits.get(1).getStatus());
	}

	@Test
	public void hostInCategoryTableIsBlocked() throws Exception {
		File table = File.createTempFile("categories", ".txt");
		// Each table line is tab-separated with site= and category= fields; the listed host also
		// covers subdomains such as "m.adult.example".
		Files.write(table.toPath(), "item1\tsite=adult.example\tcategory=adult\n".getBytes(StandardCharsets.UTF_8));
		AppSettings.putString("category_table", table.getPath());
		toggle();
		assertTrue(blocked(get("m.adult.example", "/")));
		assertTrue(get("kids.example", "/").contains("Hello from the upstream"));
	}

	@Test
	public void connectIsTunnelledUnlessBlackListed() throws Exception {
		int port = upstream.getAddress().getPort();
		String connect = "CONNECT 127.0.0.1:" + port + " HTTP/1.1\r\nHost: 127.0.0.1:" + port + "\r\nUser-Agent: " + BROWSER + "\r\n\r\n";
		toggle();
		try (Socket socket = new Socket("127.0.0.1", AppConfigDefaults.serverPort)) {
			socket.setSoTimeout(2000);
			socket.getOutputStream().write(connect.getBytes(StandardCharsets.UTF_8));
			// 39 bytes is the exact length of the expected status line plus blank line, so
			// readFully leaves the tunnelled response unread.
			byte[] head = new byte[39];
			new java.io.DataInputStream(socket.getInputStream()).readFully(head);
			assertEquals("HTTP/1.1 200 Connection established\r\n\r\n", new String(head, StandardCharsets.UTF_8));
			// Once the tunnel is open, a plain request written on the same socket goes straight to
			// the upstream.
			socket.getOutputStream().write("GET /t HTTP/1.1\r\nHost: x\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
			assertTrue(new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Hello from the upstream"));
		}

		toggle();
		// The list is changed while the proxy is stopped and read again on restart; a black-listed
		// CONNECT target then gets no reply at all.
		SqlStore.getInstance(settings).insertSite("127.0.0.1", "Black List");
		toggle();
		String reply = send(connect);
		assertTrue(reply == null || reply.isEmpty());
	}

	@Test
	public void connectHostIsLookedUpWithoutItsPort() throws Exception {
		File table = File.createTempFile("categories", ".txt");
		// The table lists the bare address, while the CONNECT target carries ":port"; a blocked
		// tunnel shows the port is dropped before the lookup.
		Files.write(table.toPath(), "item1\tsite=127.0.0.1\tcategory=adult\n".getBytes(StandardCharsets.UTF_8));
		AppSettings.putString("category_table", table.getPath());
		int port = upstream.getAddress().getPort();
		toggle();
		String reply = send("CONNECT 127.0.0.1:" + port + " HTTP/1.1\r\nHost: 127.0.0.1:" + port + "\r\nUser-Agent: " + BROWSER + "\r\n\r\n");
		assertTrue(reply == null || reply.isEmpty());
	}

	private void addKeyword(String phrase) {
		// The keyword is inserted straight into tbl_keyword with weight 1000, the device id set in
		// setUp and sync state "N".
		SqlStore.getInstance(settings).database.execSQL("insert into tbl_keyword(phrase,weight,deviceid,syncstate) values(?,?,?,?)",
				new Object[] {phrase, 1000, 7, "N"});
	}
}
