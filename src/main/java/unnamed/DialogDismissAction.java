/*
 * An action that dismisses its dialog when executed. The SettingsActivity argument is ignored.
 */
package unnamed;

import zalroto.zalroto.ui.SettingsActivity;

public class DialogDismissAction extends Action {
    public DialogDismissAction(SettingsActivity settingsActivity) {
    }

    @Override
    public void execute() {
        this.dialog.dismiss();
    }
}
