package unnamed;

import zalroto.accountability.R;
import zalroto.zalroto.ui.AccountSettingsActivity;

/**
 * The "allow_settings" checkbox of the account settings. Turning it on asks first: OK sends it
 * (AllowSettingsAction), Cancel turns it back off (DisallowSettingsAction). Turning it off sends
 * it at once.
 */
public class AllowSettingsToggle extends PreferenceAction {

	public final AccountSettingsActivity preferences;

	public AllowSettingsToggle(AccountSettingsActivity preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean handleChange() {
		preferences.checked = (Boolean) newValue;
		preferences.prefKey = "allow_settings";
		if (preferences.checked) {
			Alerts.showDialog(preferences.getString(R.string.label_allow_settings),
					preferences.getString(R.string.warning_allow_settings),
					new AllowSettingsAction(this), new DisallowSettingsAction(this), 0, false);
		} else {
			upload();
		}
		return true;
	}

	public void upload() {
		preferences.showDialog(100);
		preferences.settingsData = AppSettings.getSettingsData();
		preferences.settingsData.setAllow_settings(preferences.checked ? 1 : 0);
		preferences.uploadSettings();
	}
}
