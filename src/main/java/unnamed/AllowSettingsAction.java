package unnamed;

/** OK in the allow_settings warning: closes it and sends the setting. */
public class AllowSettingsAction extends Action {

	public final SettingsScreen screen;

	public AllowSettingsAction(SettingsScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		this.dialog.dismiss();
		screen.upload();
	}
}
