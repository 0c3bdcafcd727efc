package unnamed;

/** OK in the allow_settings warning: closes it and sends the setting. */
public class AllowSettingsAction extends Action {

	public final AllowSettingsToggle toggle;

	public AllowSettingsAction(AllowSettingsToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void execute() {
		this.dialog.dismiss();
		toggle.upload();
	}
}
