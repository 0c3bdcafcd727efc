/*
 * Handles a change to the open_market preference: it records the pending action and new value on
 * the settings activity, then either asks for confirmation or uploads the setting at once.
 */
package unnamed;

import zalroto.accountability.R;
import zalroto.zalroto.ui.AccountSettingsActivity;

public class OpenMarketClickAction extends PreferenceAction {
	public final AccountSettingsActivity settingsActivity;

	public OpenMarketClickAction(AccountSettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public boolean handleChange() {
		AccountSettingsActivity.pendingAction = 7;
		this.settingsActivity.checked = (Boolean) this.newValue;
		this.settingsActivity.prefKey = "open_market";
		// Confirmation appears only when enabling while device_admin, isKindleFire and isNook are
		// all false; disabling always goes straight to upload with 0.
		if (!(!((Boolean) this.newValue).booleanValue() || AppSettings.getBoolean("device_admin")
				|| AppSettings.isKindleFire || AppSettings.isNook)) {
			Alerts.confirm(this.settingsActivity.getString(R.string.warning_open_market),
					new ConfirmDialogCallback(this));
		} else {
			this.settingsActivity.showDialog(100);
			this.settingsActivity.settingsData = AppSettings.getSettingsData();
			this.settingsActivity.settingsData
					.setOpen_market(this.settingsActivity.checked
							? 1 : 0);
			this.settingsActivity.uploadSettings();
		}

		return true;
	}
}
