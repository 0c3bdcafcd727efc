package unnamed;

import android.view.View;

import zalroto.zalroto.ui.SignupActivity;

/**
 * Clear button: empties the sign-up form's text fields.
 */
public class SignupClearClickListener implements View.OnClickListener {

    public final SignupActivity owner;

    public SignupClearClickListener(SignupActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SignupActivity.getFirstNameField(owner).setText("");
        SignupActivity.getLastNameField(owner).setText("");
        SignupActivity.getEmailField(owner).setText("");
        SignupActivity.getPasswordField(owner).setText("");
        SignupActivity.getPasswordConfirmField(owner).setText("");
    }
}
