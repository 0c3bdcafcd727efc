package unnamed;

import zalroto.zalroto.ui.SettingsActivity;

/**
 * Action that calls finish on the held SettingsActivity when executed.
 */
public class SettingsFinishAction extends Action {
	public final SettingsActivity finisher;
	public SettingsFinishAction(final SettingsActivity activity) {
		finisher = activity;
	}
	@Override
	public void execute() {
		finisher.finish();
	}
}
