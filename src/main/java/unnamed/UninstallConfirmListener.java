package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import zalroto.zalroto.ui.PurchaseBlockActivity;

/** OK of the purchase block's deactivate dialog: gives up device admin, then opens the uninstall screen. */
public class UninstallConfirmListener extends Action {
	public final PurchaseBlockActivity activity;
	public final DevicePolicyManager dpm;
	public final ComponentName deviceAdmin;

	public UninstallConfirmListener(PurchaseBlockActivity activity, DevicePolicyManager dpm, ComponentName deviceAdmin) {
		this.activity = activity;
		this.dpm = dpm;
		this.deviceAdmin = deviceAdmin;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		dpm.removeActiveAdmin(deviceAdmin);
		PurchaseBlockActivity.busy = true;
		activity.openUninstallScreen();
	}
}
