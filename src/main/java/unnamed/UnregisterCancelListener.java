package unnamed;

import zalroto.zalroto.ui.PurchaseBlockActivity;

/** Cancel of the purchase block's unregister dialog: closes it, the device stays registered. */
public class UnregisterCancelListener extends Action {
	public UnregisterCancelListener(PurchaseBlockActivity activity) {
	}

	@Override
	public void execute() {
		dialog.dismiss();
	}
}
