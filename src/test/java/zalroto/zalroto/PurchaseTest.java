/*
 * Covers buying, retrieving and uninstalling under Robolectric against a local VendorServer, with
 * the billing and licence checks answering from the test. BillingService.setPaid decides whether a
 * purchase succeeds, and it is reset after each test. The licence check always refuses, so opening
 * the purchase screen schedules a re-check alarm and can start the purchase block screen. Because
 * the block screen's busy flag and PurchaseStore.status are static, @Before resets them, then
 * starts a server and signs a guardian in. The tests assert on the status text,
 * AppUtils.isActivated, the purchase and device rows on the server, and the activities each screen
 * starts.
 */
package zalroto.zalroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.Preference;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import stubserver.VendorServer;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BillingStatus;
import unnamed.PurchaseStore;
import zalroto.accountability.R;
import zalroto.zalroto.receivers.ZalrotoDeviceAdminReceiver;
import zalroto.zalroto.ui.PurchaseActivity;
import zalroto.zalroto.ui.PurchaseBlockActivity;
import zalroto.zalroto.ui.SettingsActivity;

/** Purchase, purchase block and uninstall from settings against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * The id the purchase records and the uploaded row are compared against, derived by
	 * AppUtils.getProductId from a fixed key.
	 */
	private static final String PRODUCT = AppUtils.getProductId("shanzb.shanzb.yvprafr");
	private VendorServer server;
	private Context app;

	@Before
	public void signIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Overlay permission is reported as granted in every test.
		ShadowSettings.setCanDrawOverlays(true);
		// statics outlive a test: no block screen is up, billing not yet asked
		PurchaseBlockActivity.busy = false;
		PurchaseStore.status = BillingStatus.UNKNOWN;
		server = TestSupport.startServer();
		TestSupport.signIn(server);
	}

	@After
	public void stop() {
		// Paid is set back to false so a later test starts unpaid unless it opts in.
		BillingService.setPaid(false);
		server.stop();
	}

	@Test
	public void purchaseWithoutNetworkSaysSo() {
		// With no active network, the purchase button reports need_network and must store no
		// purchase record.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
		screen.findViewById(R.id.purchase_button).performClick();
		assertEquals(app.getString(R.string.need_network), status(screen));
		assertTrue(PurchaseStore.getPurchaseRecords(app, PRODUCT).isEmpty());
	}

	@Test
	public void unpaidPurchaseLeavesTheAppUnactivated() {
		// Settings → Purchase: the licence stand-in refuses, so the purchase block screen opens over it
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Preference entry = settings.findPreference("purchase_activation");
		// The click listener is invoked directly; the activity it starts is read back from the
		// settings screen.
		entry.getOnPreferenceClickListener().onPreferenceClick(entry);
		Robolectric.buildActivity(PurchaseActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
		TestSupport.idle();
		// The block screen is started from the application context, so it is read from the
		// application's shadow rather than from the settings screen.
		Intent opened = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(PurchaseBlockActivity.class.getName(), opened.getComponent().getClassName());
		// The refused licence leaves an alarm scheduled for a later re-check.
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		// its purchase button opens the purchase screen, with no second block screen over that
		PurchaseBlockActivity block = Robolectric.buildActivity(PurchaseBlockActivity.class, opened).setup().get();
		block.findViewById(R.id.purchase_button).performClick();
		Intent purchase = shadowOf((android.app.Application) app).getNextStartedActivity();
		PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, purchase).setup().get();
		TestSupport.idle();
		// Opening the purchase screen from the block screen starts nothing further.
		assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());
		screen.findViewById(R.id.purchase_button).performClick();
		TestSupport.runServices();
		// Billing is unpaid, so the purchase ends as cancelled, the app stays unactivated and no
		// purchase row is uploaded.
		assertEquals(app.getString(R.string.purchase_canceled), status(screen));
		assertFalse(AppUtils.isActivated(app));
		assertTrue(server.rows("purchase").isEmpty());
	}

	@Test
	public void paidPurchaseIsStoredAndUploaded() {
		// From here on, the billing service reports every purchase as paid.
		BillingService.setPaid(true);
		PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
		TestSupport.idle();
		// The licence stand-in refused, so a new check is set for later.
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		screen.findViewById(R.id.purchase_button).performClick();
		TestSupport.runServices();
		assertEquals(app.getString(R.string.purchase_ok), status(screen));
		assertTrue(AppUtils.isActivated(app));
		JsonObject row = server.rows("purchase").get(0);
		// The local record's id is sent as order_id, tying the server row to the stored purchase.
		assertEquals(PurchaseStore.getPurchaseRecords(app, PRODUCT).get(0).id, row.get("order_id").getAsString());
		assertEquals(PRODUCT, row.get("product_id").getAsString());
		// A purchase_state of "0" is what a completed paid purchase uploads here.
		assertEquals("0", row.get("purchase_state").getAsString());
		// Bought: the licence re-check is cancelled and the settings no longer offer the purchase.
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Once bought, the settings screen has no purchase_activation entry.
		assertNull(settings.findPreference("purchase_activation"));
	}

	@Test
	public void retrieveSavesOnlyWhatTheServerHas() {
		PurchaseBlockActivity block = Robolectric.buildActivity(PurchaseBlockActivity.class).setup().get();
		block.findViewById(R.id.retrieve_button).performClick();
		TestSupport.runServices();
		// With no purchase row on the server, retrieve reports this text and activates nothing.
		assertEquals("No purchase found", status(block));
		assertFalse(AppUtils.isActivated(app));

		// Bought earlier on this device, then the local purchases were lost: retrieve brings it back.
		BillingService.setPaid(true);
		Robolectric.buildActivity(PurchaseActivity.class).setup().get().findViewById(R.id.purchase_button).performClick();
		TestSupport.runServices();
		// Deleting purchase.db drops the local purchases, which is what isActivated reads, so the
		// app reads as unactivated.
		app.deleteDatabase("purchase.db");
		assertFalse(AppUtils.isActivated(app));
		block.findViewById(R.id.retrieve_button).performClick();
		TestSupport.runServices();
		// Retrieve finds the row uploaded by the purchase above and stores it again, which
		// activates the app.
		assertEquals(app.getString(R.string.retrieve_succeed_txt), status(block));
		assertTrue(AppUtils.isActivated(app));
	}

	@Test
	public void unregisterRemovesTheDeviceWipesAndUninstalls() {
		// The flag is set first so its reset by unregistering can be seen.
		AppSettings.putBoolean("init_setuped", true);
		PurchaseBlockActivity block = Robolectric.buildActivity(PurchaseBlockActivity.class).setup().get();
		block.findViewById(R.id.uninstall_button).performClick();
		// Confirming the uninstall dialog queues the unregister request, which runServices then
		// runs.
		click(DialogInterface.BUTTON_POSITIVE);
		TestSupport.runServices();
		assertTrue(server.rows("device").isEmpty());
		// Both the local device id and the server's device row are gone after the call.
		assertFalse(AppSettings.preferences.contains("deviceid"));
		assertFalse(AppSettings.getBoolean("init_setuped"));
		assertUninstallStarted(block);
	}

	@Test
	public void uninstallFromSettingsDeactivatesTheAdminFirst() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The dialog shown when settings opens is dismissed, so the next latest dialog is the
		// uninstall confirmation.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		AppSettings.hasVendingStore = true;
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(app, ZalrotoDeviceAdminReceiver.class);
		// An active device admin makes the flow ask to deactivate it before the uninstall screen
		// starts.
		shadowOf(dpm).setActiveAdmin(admin);

		Preference uninstall = settings.findPreference("uninstall");
		uninstall.getOnPreferenceClickListener().onPreferenceClick(uninstall);
		click(DialogInterface.BUTTON_POSITIVE);
		TestSupport.runServices();
		assertTrue(server.rows("device").isEmpty());
		assertFalse(AppSettings.preferences.contains("deviceid"));
		// The deactivate confirm stands before the uninstall screen.
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals(app.getString(R.string.label_deactivate), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		// Confirming removes the admin, after which the uninstall screen is started.
		assertFalse(dpm.isAdminActive(admin));
		assertUninstallStarted(settings);
	}

	private static void click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling lets the button's handlers and anything they post finish before the caller
		// asserts.
		TestSupport.idle();
	}

	private static String status(Activity screen) {
		return ((TextView) screen.findViewById(R.id.purchase_status)).getText().toString();
	}

	private void assertUninstallStarted(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Uninstalling is an ACTION_DELETE intent whose data is this app's package URI.
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals("package:" + app.getPackageName(), intent.getDataString());
	}
}
