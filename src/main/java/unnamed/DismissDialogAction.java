/*
 * Action whose execute call dismisses dialog; the PurchaseBlockActivity given to the constructor
 * is not stored.
 */
package unnamed;

import zalroto.zalroto.ui.PurchaseBlockActivity;

public class DismissDialogAction extends Action {

	/**
	 * Creates a new {@link DismissDialogAction}.
	 */
	public DismissDialogAction(PurchaseBlockActivity dialog) {
	}

	@Override
	public void execute() {
		dialog.dismiss();
	}

}
