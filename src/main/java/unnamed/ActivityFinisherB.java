package unnamed;

import zalroto.zalroto.ui.Ffbf;

/**
 * Action that calls finish on the held Ffbf when executed.
 */
public class ActivityFinisherB extends Action {
	public final Ffbf finisher;
	public ActivityFinisherB(final Ffbf sactPin) {
		finisher = sactPin;
	}
	@Override
	public void execute() {
		finisher.finish();
	}
}
