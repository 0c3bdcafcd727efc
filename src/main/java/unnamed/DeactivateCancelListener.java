package unnamed;

import zalroto.zalroto.ui.SettingsActivity;

/** Cancel of the settings' deactivate dialog: closes it; device admin stays, so no uninstall. */
public class DeactivateCancelListener extends Action {
	public DeactivateCancelListener(SettingsActivity activity) {
	}

	@Override
	public void execute() {
		dialog.dismiss();
	}
}
