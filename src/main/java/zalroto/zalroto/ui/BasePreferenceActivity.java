/*
 * Maps each settings screen class to its preference XML in a static table. The table is filled
 * once from SCREENS when the class loads, and again by registerPreferenceScreen. onCreate loads
 * the XML found for the running subclass. The remaining helpers find a preference by key and set
 * its listeners, checked state or enabled state. Dialog 100 is the progress dialog the subclasses
 * show while a request runs.
 */
package zalroto.zalroto.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.TwoStatePreference;

import java.util.HashMap;

import zalroto.accountability.R;
import unnamed.PreferenceScreenLauncher;

/**
 * Base of the settings screens: each screen class is mapped to its preference XML, which onCreate
 * loads, and small helpers reach preferences by key.
 */
public class BasePreferenceActivity extends PreferenceActivity {

	/**
	 * Shared by every screen and keyed by class; a second mapping for the same class replaces the
	 * first.
	 */
	public static final HashMap<Class, Integer> preferenceResources = new HashMap<Class, Integer>();
	public static final HashMap<Class, Integer> menuIds = new HashMap<Class, Integer>();
	public static final HashMap<Integer, Class> menuItemClasses = new HashMap<Integer, Class>();

	/** The settings screens the main tree opens: entry key, screen class, preference XML. */
	public static final Object[][] SCREENS = new Object[][] {
			{ "screen_protect_application", ProtectSettingsActivity.class, R.xml.protect_settings },
			{ "screen_allowance_application", AllowanceSettingsActivity.class, R.xml.allowance_settings },
			{ "screen_restrict_application", RestrictSettingsActivity.class, R.xml.restrict_settings },
			{ "screen_acctsettings", AccountSettingsActivity.class, R.xml.account_settings } };

	static {
		// Runs once, when the class loads, so each listed screen finds its XML even if
		// registerAllPreferences never ran.
		for (Object[] screen : SCREENS) {
			mapPreferenceResource((Class) screen[1], (Integer) screen[2]);
		}
	}

	public static void mapPreferenceResource(Class screenClass, int prefResId) {
		preferenceResources.put(screenClass, prefResId);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getClass() is the running subclass. For example, AccountSettingsActivity maps to
		// R.xml.account_settings, while an unmapped class gets null and loads no XML.
		Integer resId = preferenceResources.get(getClass());
		if (resId != null) {
			addPreferencesFromResource(resId);
		}
	}

	/** Registers every settings screen of SCREENS with its entry. */
	public void registerAllPreferences() {
		for (Object[] screen : SCREENS) {
			// A key missing from the current screen yields null; registerPreferenceScreen then
			// maps the class but attaches no listener.
			registerPreferenceScreen(getPreferenceByKey((String) screen[0]), (Class) screen[1], (Integer) screen[2], 0);
		}
	}

	/** Maps the screen to its XML; a click on p opens the screen. */
	public void registerPreferenceScreen(Preference p, Class pClass, int prefResId, int menuResId) {
		mapPreferenceResource(pClass, prefResId);
		if (p != null) {
			setPreferenceClickListener(p, new PreferenceScreenLauncher(this, pClass));
		}
	}

	/**
	 * Always false here; a subclass can override it.
	 */
	public boolean isSettingsLocked() {
		return false;
	}

	@SuppressWarnings("deprecation")
	public Preference getPreferenceByKey(String key) {
		return findPreference(key);
	}

	public void setPrefClickListener(String key, Preference.OnPreferenceClickListener listener) {
		// Throws NullPointerException when the current screen has no preference with this key.
		getPreferenceByKey(key).setOnPreferenceClickListener(listener);
	}

	public void setClickListener(String key, Preference.OnPreferenceClickListener listener) {
		setPrefClickListener(key, listener);
	}

	public void setClickListener(Preference p, Preference.OnPreferenceClickListener listener) {
		p.setOnPreferenceClickListener(listener);
	}

	public void setPreferenceClickListener(String key, Preference.OnPreferenceClickListener listener) {
		setPrefClickListener(key, listener);
	}

	public void setPreferenceClickListener(Preference p, Preference.OnPreferenceClickListener listener) {
		p.setOnPreferenceClickListener(listener);
	}

	public void setPrefChangeListener(String key, Preference.OnPreferenceChangeListener listener) {
		getPreferenceByKey(key).setOnPreferenceChangeListener(listener);
	}

	/**
	 * Works only for two-state preferences such as checkboxes or switches; any other kind throws
	 * ClassCastException, and a missing key throws NullPointerException.
	 */
	public void setPrefChecked(String key, boolean checked) {
		((TwoStatePreference) getPreferenceByKey(key)).setChecked(checked);
	}

	public void setChecked(String key, boolean checked) {
		setPrefChecked(key, checked);
	}

	public boolean isPreferenceChecked(String key) {
		return ((TwoStatePreference) getPreferenceByKey(key)).isChecked();
	}

	public void setPreferenceEnabled(String key, boolean enabled) {
		getPreferenceByKey(key).setEnabled(enabled);
	}

	/** Dialog 100: the progress shown while a setting is sent to the server. */
	@Override
	public Dialog onCreateDialog(int id) {
		if (id == 100) {
			ProgressDialog dialog = new ProgressDialog(this);
			// Back can dismiss this dialog while the request keeps running; the result still
			// arrives afterwards.
			dialog.setMessage(getString(R.string.in_progress));
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			return dialog;
		}
		return super.onCreateDialog(id);
	}
}
