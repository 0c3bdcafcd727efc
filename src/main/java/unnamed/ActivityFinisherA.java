package unnamed;

import zalroto.zalroto.ui.Ffbac;

/**
 * Action that calls finish on the held Ffbac when executed.
 */
public class ActivityFinisherA extends Action {
	public final Ffbac finisher;
	public ActivityFinisherA(final Ffbac actPin) {
		finisher = actPin;
	}
	@Override
	public void execute() {
		finisher.finish();
	}
}
