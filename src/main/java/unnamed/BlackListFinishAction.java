package unnamed;

import zalroto.zalroto.ui.BlackListActivity;

/**
 * Action that calls finish on the held BlackListActivity when executed.
 */
public class BlackListFinishAction extends Action {
	public final BlackListActivity activity;

	public BlackListFinishAction(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.finish();
	}
}
