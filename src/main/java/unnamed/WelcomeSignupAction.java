package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.SettingsActivity;
import zalroto.zalroto.ui.SignupActivity;

/**
 * OK of the first-run welcome dialog: closes it and goes on to the guardian sign-up.
 */
public class WelcomeSignupAction extends Action {
	public final SettingsActivity context;

	public WelcomeSignupAction(SettingsActivity context) {
		this.context = context;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		context.startActivity(new Intent(context, SignupActivity.class));
	}
}
