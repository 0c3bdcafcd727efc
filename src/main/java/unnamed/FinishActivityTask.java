package unnamed;

import zalroto.zalroto.ui.BlackListActivity;

/**
 * Action that calls finish on the held BlackListActivity when executed.
 */
public class FinishActivityTask extends Action {
	public final BlackListActivity activity;

	public FinishActivityTask(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		activity.finish();
	}
}
