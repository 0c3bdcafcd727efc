package unnamed;

import zalroto.zalroto.ui.WhiteListActivity;

/**
 * OK of the white list's delete dialog: sends the removal of the site (action 1) to the server.
 */
public class DeleteSiteAction extends Action {
	public final WhiteListActivity activity;
	public final String site;

	public DeleteSiteAction(WhiteListActivity activity, String site) {
		this.activity = activity;
		this.site = site;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		WhiteListActivity.pendingSite = site;
		WhiteListActivity.pendingAction = 1;
		activity.submitPendingChange();
	}
}
