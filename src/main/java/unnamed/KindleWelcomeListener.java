package unnamed;

import zalroto.zalroto.ui.SettingsActivity;

/**
 * OK of the first-run welcome dialog: closes it and goes on to the guardian sign-up.
 */
public class KindleWelcomeListener extends WelcomeSignupAction {
	public KindleWelcomeListener(SettingsActivity context) {
		super(context);
	}
}
