package unnamed;

import zalroto.zalroto.ui.SettingsActivity;

/**
 * OK of the first-run welcome dialog: closes it and goes on to the guardian sign-up.
 */
public class NookWelcomeListener extends WelcomeSignupAction {
	public NookWelcomeListener(SettingsActivity context) {
		super(context);
	}
}
