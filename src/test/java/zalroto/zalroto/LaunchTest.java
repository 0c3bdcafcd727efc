/*
 * Robolectric tests cover the first SettingsActivity launch: first-run defaults, a welcome dialog
 * shown only once that leads on to SignupActivity, the presence of the settings entries and the
 * screens they open, and a store link that starts nothing when no activity can handle it. Before
 * each test the overlay permission is granted so the settings screen sets up normally. The click
 * helper finds a preference's row in the root adapter, taps it through the list's shadow and
 * returns the class of the activity started.
 */
package zalroto.zalroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.AppSettings;
import unnamed.WelcomeSignupAction;
import unnamed.PlayStoreOpenAction;
import zalroto.accountability.R;
import zalroto.zalroto.ui.AllowanceSettingsActivity;
import zalroto.zalroto.ui.HistoryActivity;
import zalroto.zalroto.ui.ProtectSettingsActivity;
import zalroto.zalroto.ui.SettingsActivity;
import zalroto.zalroto.ui.SignupActivity;

/** Launch: first-run defaults and welcome dialog, the settings tree and its screens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void overlayAllowed() {
		ShadowSettings.setCanDrawOverlays(true);
	}

	@Test
	public void firstRunSetsDefaultsAndWelcomesOnce() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertTrue(AppSettings.getBoolean("init_setuped"));
		assertTrue(AppSettings.getBoolean("filter"));
		assertTrue(AppSettings.getBoolean("safesearch"));
		assertFalse(AppSettings.getBoolean("start_services"));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		// The message begins with the app name and version "1.0" and ends with the raw welcome
		// text.
		assertTrue(text.startsWith(activity.getString(R.string.app_name) + " 1.0"));
		assertTrue(text.endsWith(AppSettings.readRawResource(R.raw.welcome)));
		// OK goes on to the guardian sign-up.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idle so the button's handling, which dismisses the dialog and starts sign-up, has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(SignupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A second start shows no welcome and keeps the changed settings.
		AppSettings.putBoolean("filter", false);
		// Clearing the recorded dialogs makes a null latest dialog prove the second launch showed
		// none.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(SettingsActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(AppSettings.getBoolean("filter"));
	}

	@Test
	public void entriesOpenTheirScreens() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		for (String key : new String[] { "start_services", "screen_internet", "screen_protect_application",
				"screen_restrict_application", "screen_allowance_application", "screen_schooltime", "screen_monitoring",
				"screen_acctsettings", "device_history", "purchase_activation", "uninstall", "whitelist_only" }) {
			assertNotNull(key, activity.findPreference(key));
		}
		// Each entry is tapped through the list, and the started activity's class is compared.
		assertEquals(ProtectSettingsActivity.class, click(activity, "screen_protect_application"));
		assertEquals(AllowanceSettingsActivity.class, click(activity, "screen_allowance_application"));

		Intent open = new Intent(activity, ProtectSettingsActivity.class);
		ProtectSettingsActivity protect = Robolectric.buildActivity(ProtectSettingsActivity.class, open).setup().get();
		assertNotNull(protect.findPreference("protect"));
		AllowanceSettingsActivity allowance = Robolectric.buildActivity(AllowanceSettingsActivity.class).setup().get();
		assertNotNull(allowance.findPreference("allowance_time"));

		// device_history opens the history tabs.
		Preference history = activity.findPreference("device_history");
		history.getOnPreferenceClickListener().onPreferenceClick(history);
		assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeLinkWithoutAStoreOpensNothing() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// With activity checking on, an intent that no installed activity resolves is not
		// recorded, so nothing shows as started.
		shadowOf(activity.getApplication()).checkActivities(true);
		new PlayStoreOpenAction(new WelcomeSignupAction(activity)).execute();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Clicks the entry in the settings list; the class of the activity it starts. */
	private static Class click(PreferenceActivity activity, String key) {
		Preference entry = activity.findPreference(key);
		ListAdapter adapter = activity.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Compared by identity with the Preference found by key, so only that entry's row is
			// tapped.
			if (adapter.getItem(i) == entry) {
				shadowOf(activity.getListView()).performItemClick(i);
			}
		}
		try {
			// Reading the next started activity consumes it, so each call reports the entry just
			// tapped.
			return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
