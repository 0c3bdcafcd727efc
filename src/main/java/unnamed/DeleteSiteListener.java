package unnamed;

import zalroto.zalroto.ui.BlackListActivity;

/**
 * OK of the black list's delete dialog: sends the removal of the site (action 1) to the server.
 */
public class DeleteSiteListener extends Action {
	public final BlackListActivity activity;
	public final String site;

	public DeleteSiteListener(BlackListActivity activity, String site) {
		this.activity = activity;
		this.site = site;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		BlackListActivity.pendingSite = site;
		BlackListActivity.pendingAction = 1;
		activity.syncPendingSite();
	}
}
