package unnamed;

import zalroto.zalroto.ui.PurchaseBlockActivity;

/**
 * OK of the purchase block's unregister dialog: removes the device on the server (action 2); the
 * result wipes local data and starts the uninstall.
 */
public class UnregisterConfirmListener extends Action {
	public final PurchaseBlockActivity activity;

	public UnregisterConfirmListener(PurchaseBlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		PurchaseBlockActivity.pendingAction = 2;
		activity.showDialog(100);
		activity.removeDevice();
	}
}
