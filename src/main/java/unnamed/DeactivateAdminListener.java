package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import zalroto.zalroto.ui.SettingsActivity;

/** OK of the settings' deactivate dialog: gives up device admin, then opens the uninstall screen. */
public class DeactivateAdminListener extends Action {
	public final SettingsActivity activity;
	public final DevicePolicyManager dpm;
	public final ComponentName deviceAdmin;

	public DeactivateAdminListener(SettingsActivity activity, DevicePolicyManager dpm, ComponentName deviceAdmin) {
		this.activity = activity;
		this.dpm = dpm;
		this.deviceAdmin = deviceAdmin;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		dpm.removeActiveAdmin(deviceAdmin);
		SettingsActivity.uninstalling = true;
		SettingsActivity.requestUninstall(activity);
	}
}
