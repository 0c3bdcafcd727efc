package unnamed;

import zalroto.zalroto.ui.WhiteListActivity;

/**
 * Action that calls finish on the held WhiteListActivity when executed.
 */
public class ActivityFinisherA extends Action {
	public final WhiteListActivity finisher;
	public ActivityFinisherA(final WhiteListActivity activity) {
		finisher = activity;
	}
	@Override
	public void execute() {
		finisher.finish();
	}
}
