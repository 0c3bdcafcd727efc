package unnamed;

import zalroto.zalroto.ui.KeywordListActivity;

/**
 * OK of the keyword screen's delete dialog: sends the removal of the phrase (op 1) to the server.
 */
public class DeleteKeywordListener extends Action {
	public final KeywordListActivity activity;
	public final String keyword;

	public DeleteKeywordListener(KeywordListActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		KeywordListActivity.pendingKeyword = keyword;
		KeywordListActivity.pendingOp = 1;
		activity.sendKeywordRequest();
	}
}
