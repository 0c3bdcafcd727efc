package unnamed;

import android.preference.Preference;

/**
 * A preference change listener: the new value is kept in newValue, then handleChange decides
 * whether the preference takes it.
 */
public abstract class PreferenceAction implements Preference.OnPreferenceChangeListener {

	public Object newValue;

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		this.newValue = newValue;
		return handleChange();
	}

	public abstract boolean handleChange();
}
