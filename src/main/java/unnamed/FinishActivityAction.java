package unnamed;

import zalroto.zalroto.ui.SettingsActivity;

public class FinishActivityAction extends Action {
	public final SettingsActivity activity;

	/**
	 * Constructs a new {@code FinishActivityAction} with the given activity.
	 *
	 * @param activity the activity to finish
	 */
	public FinishActivityAction(SettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Finishes the associated {@code Activity}.
	 */
	@Override
	public void execute() {
		activity.finish();
	}

}
