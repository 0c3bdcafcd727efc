package unnamed;

public class DisallowSettingsAction extends Action {

    public final SettingsScreen screen;

    public DisallowSettingsAction(SettingsScreen settingsScreen) {
        this.screen = settingsScreen;
    }

    @Override
    public void execute() {
        // Both the screen's preferences and AppSettings get false before the dialog closes.
        this.screen.preferences.putBoolean("allow_settings", false);
        AppSettings.putBoolean("allow_settings", false);
        this.dialog.dismiss();
    }
}
