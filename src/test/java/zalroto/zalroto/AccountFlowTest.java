/*
 * Drives the account screens end to end under Robolectric against VendorServer: sign-up, adding a
 * kid, getting a push id and registering the device. Each test fills fields and presses buttons,
 * then runs the queued services and idles the looper so sync requests reach the server before it
 * checks the server's rows and the stored AppSettings. Screens pass to one another through the
 * intent each one starts, read from its shadow. Two tests use a loopback HttpServer with a fixed
 * reply to check how an unreadable reply and a GET request are handled.
 */
package zalroto.zalroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.VendorServer;
import unnamed.AppSettings;
import unnamed.RequestMethod;
import unnamed.RestClient;
import unnamed.SqlStore;
import zalroto.accountability.R;
import zalroto.zalroto.ui.AddKidActivity;
import zalroto.zalroto.ui.PushRegistrationActivity;
import zalroto.zalroto.ui.RegisterDeviceActivity;
import zalroto.zalroto.ui.SignupActivity;

/** Sign-up, add kid, push id, device registration, through the sync service. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
	private VendorServer server;
	/**
	 * Set on the HttpServer's handler thread and read by the test thread, hence volatile.
	 */
	private volatile String method;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
		// AsyncTasks run inline, so work started by a click is done once the click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void signupRefusesPasswordDifferingFromConfirmation() {
		SignupActivity signup = fillSignup("pat@example.com", "secret1", "secret2");
		click(signup, R.id.btn_signup);
		TestSupport.runServices();
		// The mismatch is caught before any request, so no user row exists.
		assertEquals(signup.getString(R.string.signup_password_mismatch), message(ShadowDialog.getLatestDialog()));
		assertTrue(server.rows("user").isEmpty());
	}

	@Test
	public void signupCreatesGuardianAndFamilyThenOpensAddKid() {
		SignupActivity signup = fillSignup("pat@example.com", "secret1", "secret1");
		click(signup, R.id.btn_signup);
		TestSupport.runServices();
		JsonObject user = only(server.rows("user"));
		assertEquals("pat@example.com", user.get("username").getAsString());
		// The picker's month is zero-based, so (1980, 4, 17) becomes "1980-05-17".
		assertEquals("1980-05-17", user.get("birth_date").getAsString());
		assertEquals("Guardian", user.get("role_to_family").getAsString());
		assertEquals(user.get("id").getAsInt(), AppSettings.getCurrentGuardianId());
		assertEquals(only(server.rows("family")).get("id").getAsInt(), AppSettings.getFamilyId());
		// The password is stored under the guardian's name.
		assertEquals("secret1", AppSettings.getUserPref(AppSettings.getCurrentGuardian()));
		assertEquals(AddKidActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(signup.isFinishing());
	}

	@Test
	public void kidAddedThenPushIdAndDeviceRegistered() {
		SignupActivity signup = fillSignup("pat@example.com", "secret1", "secret1");
		click(signup, R.id.btn_signup);
		TestSupport.runServices();
		// Installs the store and Play services packages so the push step can proceed; without them
		// a dialog is shown instead, as a later test checks.
		install("com.android.vending");
		install("com.google.android.gms");
		AppSettings.init(RuntimeEnvironment.getApplication());

		// The intent started by the previous screen opens the next one with its extras.
		AddKidActivity addKid = Robolectric.buildActivity(AddKidActivity.class, next(signup)).setup().get();
		type(addKid, R.id.kid_edit_firstname, "Kim");
		type(addKid, R.id.kid_edit_lastname, "Doe");
		click(addKid, R.id.kid_btn_signup);
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE); // daughter
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2012, 0, 15);
		press(picker, DialogInterface.BUTTON_POSITIVE);
		TestSupport.runServices();
		// Row 0 is the guardian, row 1 the kid.
		JsonObject kid = server.rows("user").get(1);
		// The kid's user name joins first name, last name and the guardian's email with
		// underscores.
		assertEquals("Kim_Doe_pat@example.com", kid.get("username").getAsString());
		assertEquals("Daughter", kid.get("relationship_to_owner").getAsString());
		// Month 0 is January, giving "2012-01-15".
		assertEquals("2012-01-15", kid.get("birth_date").getAsString());
		assertEquals(kid.get("id").getAsInt(), AppSettings.getIntPref("kidid"));

		PushRegistrationActivity push = Robolectric.buildActivity(PushRegistrationActivity.class, next(addKid)).setup().get();
		click(push, R.id.btn_c2dm);
		TestSupport.idle();
		String token = FirebaseInstanceId.b().getToken();
		// The Firebase token is stored as the push id.
		assertEquals(token, AppSettings.getStringPref("c2dm_reg_id"));

		RegisterDeviceActivity register = Robolectric.buildActivity(RegisterDeviceActivity.class, next(push)).setup().get();
		// Creating the screen starts the device registration; running services sends it.
		TestSupport.runServices();
		JsonObject device = only(server.rows("device"));
		assertTrue(AppSettings.getDeviceId() > 0);
		assertEquals(device.get("id").getAsInt(), AppSettings.getDeviceId());
		// The device row links to the kid and carries the push id.
		assertEquals(kid.get("id").getAsInt(), device.get("user_id").getAsInt());
		assertEquals(token, device.get("c2dm_reg_id").getAsString());
		assertTrue(register.isFinishing());
	}

	@Test
	public void pushIdOfRegisteredDeviceReachesServer() throws Exception {
		TestSupport.signIn(server);
		install("com.google.android.gms");
		PushRegistrationActivity push = Robolectric.buildActivity(PushRegistrationActivity.class).setup().get();
		click(push, R.id.btn_c2dm);
		TestSupport.idle();
		String token = AppSettings.getStringPref("c2dm_reg_id");
		assertEquals(FirebaseInstanceId.b().getToken(), token);
		assertEquals(token, only(server.rows("device")).get("c2dm_reg_id").getAsString());
		assertTrue(push.isFinishing());
	}

	@Test
	public void failedPushUploadIsQueuedAndShown() throws Exception {
		TestSupport.signIn(server);
		install("com.google.android.gms");
		// A wrong stored password makes the device upload fail on the server.
		AppSettings.saveCredentials(AppSettings.getCurrentGuardian(), "wrong");
		PushRegistrationActivity push = Robolectric.buildActivity(PushRegistrationActivity.class).setup().get();
		click(push, R.id.btn_c2dm);
		TestSupport.idle();
		assertTrue(text(push, R.id.text_status).contains("Wrong username or password"));
		// The push id is neither stored nor on the server row, but the update is kept in
		// tbl_queued_update with its path and JSON entity.
		assertEquals("", AppSettings.getStringPref("c2dm_reg_id"));
		assertTrue(!only(server.rows("device")).has("c2dm_reg_id"));
		try (Cursor c = SqlStore.getInstance(push).database.rawQuery("select path, entity from tbl_queued_update", null)) {
			assertTrue(c.moveToFirst());
			assertEquals("/device/update", c.getString(0));
			assertTrue(c.getString(1).contains(FirebaseInstanceId.b().getToken()));
		}
	}

	@Test
	public void withoutPlayServicesPushRegistrationOffersInstall() {
		// No Play services package is installed in this test.
		PushRegistrationActivity push = Robolectric.buildActivity(PushRegistrationActivity.class).setup().get();
		click(push, R.id.btn_c2dm);
		TestSupport.idle();
		assertEquals(push.getString(R.string.play_services_missing), message(ShadowDialog.getLatestDialog()));
		assertEquals("", AppSettings.getStringPref("c2dm_reg_id"));
	}

	@Test
	public void serverErrorShowsItsMessage() throws Exception {
		TestSupport.signIn(server);
		// Signing up again with the signed-in guardian's name is refused by the server.
		SignupActivity signup = fillSignup(AppSettings.getCurrentGuardian(), "secret1", "secret1");
		click(signup, R.id.btn_signup);
		TestSupport.runServices();
		assertTrue(text(signup, R.id.text_status).endsWith("message: Username already exists: " + AppSettings.getCurrentGuardian()));
		// No second guardian row appears and the screen stays open.
		assertEquals(1, server.rows("user").stream().filter(u -> u.get("role_to_family").getAsString().equals("Guardian")).count());
		assertTrue(!signup.isFinishing());
	}

	@Test
	public void unreadableSignupReplyStoresNothing() throws Exception {
		// Code 200 but a data entry without ids, so the app cannot read the new account from it.
		HttpServer other = answering("{\"code\":\"200\",\"msg\":\"Signed up\",\"data\":[{}]}");
		// debug_host points the app's requests at the loopback server.
		AppSettings.putString("debug_host", "127.0.0.1:" + other.getAddress().getPort());
		SignupActivity signup = fillSignup("pat@example.com", "secret1", "secret1");
		click(signup, R.id.btn_signup);
		TestSupport.runServices();
		other.stop(0);
		assertEquals(signup.getString(R.string.signup_failed), text(signup, R.id.text_status));
		assertEquals("", AppSettings.getCurrentGuardian());
		assertNull(shadowOf(signup).getNextStartedActivity());
		assertFalse(signup.isFinishing());
	}

	@Test
	public void getIsSentAsGet() throws Exception {
		HttpServer other = answering("{\"code\":\"200\"}");
		RestClient client = new RestClient("http://127.0.0.1:" + other.getAddress().getPort() + "/purchase/query");
		client.execute(RequestMethod.GET);
		other.stop(0);
		assertEquals("GET", method);
		// errorMessage holds the raw reply body.
		assertEquals("{\"code\":\"200\"}", client.errorMessage);
	}

	/** A loopback server that gives every request this reply and keeps its method. */
	private HttpServer answering(String reply) throws IOException {
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			// The header carries the exact body length before the body is written.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		other.start();
		return other;
	}

	private SignupActivity fillSignup(String email, String password, String confirm) {
		SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
		type(signup, R.id.edit_firstname, "Pat");
		type(signup, R.id.edit_lastname, "Doe");
		type(signup, R.id.edit_email, email);
		type(signup, R.id.edit_password, password);
		type(signup, R.id.edit_password_confirm, confirm);
		// The birth date is set through the date picker this text opens.
		click(signup, R.id.text_set_dob);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1980, 4, 17);
		press(picker, DialogInterface.BUTTON_POSITIVE);
		return signup;
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idles so work posted by the click runs before the caller asserts.
		TestSupport.idle();
	}

	private static void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		TestSupport.idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String message(Dialog dialog) {
		// Reads the dialog's text through the platform's message id.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static JsonObject only(List<JsonObject> rows) {
		// Fails unless exactly one row exists.
		assertEquals(1, rows.size());
		return rows.get(0);
	}
}
