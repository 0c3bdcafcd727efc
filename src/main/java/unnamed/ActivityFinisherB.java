package unnamed;

import zalroto.zalroto.ui.SettingsActivity;

/**
 * Action that calls finish on the held SettingsActivity when executed.
 */
public class ActivityFinisherB extends Action {
	public final SettingsActivity finisher;
	public ActivityFinisherB(final SettingsActivity activity) {
		finisher = activity;
	}
	@Override
	public void execute() {
		finisher.finish();
	}
}
