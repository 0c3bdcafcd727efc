package unnamed;

import zalroto.zalroto.ui.PurchaseBlockActivity;

/** Cancel of the purchase block's "purchase before expiry" warning: closes it, nothing is bought. */
public class PurchaseCancelListener extends Action {
	public PurchaseCancelListener(PurchaseBlockActivity activity) {
	}

	@Override
	public void execute() {
		dialog.dismiss();
	}
}
