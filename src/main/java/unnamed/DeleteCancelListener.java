package unnamed;

import zalroto.zalroto.ui.KeywordListActivity;

/**
 * Cancel of the keyword screen's delete dialog: closes it, nothing is sent.
 */
public class DeleteCancelListener extends Action {
	public DeleteCancelListener(KeywordListActivity activity) {
	}

	@Override
	public void execute() {
		dialog.dismiss();
	}
}
