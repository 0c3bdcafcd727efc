/*
 * Turns "allow_settings" off in two places, the toggle's preferences and AppSettings, then
 * dismisses the dialog.
 */
package unnamed;

public class DisallowSettingsAction extends Action {

    public final AllowSettingsToggle toggle;

    public DisallowSettingsAction(AllowSettingsToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public void execute() {
        this.toggle.preferences.putBoolean("allow_settings", false);
        AppSettings.putBoolean("allow_settings", false);
        this.dialog.dismiss();
    }
}
