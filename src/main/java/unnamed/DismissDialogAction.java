package unnamed;

import zalroto.zalroto.ui.DialogActivity;

public class DismissDialogAction extends Action {

	/**
	 * Creates a new {@link DismissDialogAction}.
	 */
	public DismissDialogAction(DialogActivity dialog) {
	}

	@Override
	public void run() {
		dialog.dismiss();
	}

}
