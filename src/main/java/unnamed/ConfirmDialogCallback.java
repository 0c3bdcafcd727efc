package unnamed;

import android.content.DialogInterface;

import zalroto.zalroto.ui.AccountSettingsActivity;

/**
 * Buttons of the open_market warning: OK sends the setting, Cancel leaves it off.
 */
public class ConfirmDialogCallback implements DialogInterface.OnClickListener {

	public final OpenMarketClickAction action;

	public ConfirmDialogCallback(OpenMarketClickAction action) {
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccountSettingsActivity activity = action.settingsActivity;
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.showDialog(100);
			activity.settingsData = AppSettings.getSettingsData();
			activity.settingsData.setOpen_market(activity.checked ? 1 : 0);
			activity.uploadSettings();
		} else {
			activity.setPrefChecked(activity.prefKey, false);
		}
	}
}
