/*
 * Adapts Preference clicks to handleClick(), whose return value becomes the click listener's
 * result.
 */
package unnamed;

import android.preference.Preference;

public abstract class PreferenceClickAdapter implements Preference.OnPreferenceClickListener {

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return handleClick();
	}

	public abstract boolean handleClick();
}
