package unnamed;

import zalroto.zalroto.ui.WhiteListActivity;

/**
 * Action that calls finish on the held WhiteListActivity when executed.
 */
public class WhiteListFinishAction extends Action {
	public final WhiteListActivity finisher;
	public WhiteListFinishAction(final WhiteListActivity activity) {
		finisher = activity;
	}
	@Override
	public void execute() {
		finisher.finish();
	}
}
