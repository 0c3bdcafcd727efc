package unnamed;

import zalroto.zalroto.ui.HostActivity;

public class FinishActivityAction extends Action {
	public final HostActivity activity;

	/**
	 * Constructs a new {@code FinishActivityAction} with the given activity.
	 *
	 * @param activity the activity to finish
	 */
	public FinishActivityAction(HostActivity activity) {
		this.activity = activity;
	}

	/**
	 * Finishes the associated {@code Activity}.
	 */
	@Override
	public void run() {
		activity.finish();
	}

}
