package unnamed;

import android.view.View;

import zalroto.accountability.R;
import zalroto.zalroto.ui.SignupActivity;

/**
 * Sign-up button: reads the form, refuses an empty field (the date of birth included) or a password
 * that differs from its confirmation, else sends the sign-up with the e-mail address as username.
 */
public class SignupClickListener implements View.OnClickListener {

    public final SignupActivity owner;

    public SignupClickListener(SignupActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SignupActivity ref = owner;
        SignupActivity.setFirstName(ref, SignupActivity.getFirstNameField(ref).getText().toString().trim());
        SignupActivity.setLastName(ref, SignupActivity.getLastNameField(ref).getText().toString().trim());
        SignupActivity.setEmailInput(ref, SignupActivity.getEmailField(ref).getText().toString().trim());
        SignupActivity.setPassword(ref, SignupActivity.getPasswordField(ref).getText().toString());
        SignupActivity.setConfirmPassword(ref, SignupActivity.getPasswordConfirmField(ref).getText().toString());
        String password = SignupActivity.getPasswordField(ref).getText().toString();
        if (SignupActivity.getFirstName(ref).length() == 0 || SignupActivity.getLastName(ref).length() == 0
                || SignupActivity.getEmailInput(ref).length() == 0 || password.length() == 0
                || SignupActivity.dobYear == 0) {
            Alerts.showMessage(ref.getString(R.string.signup_empty_field));
            return;
        }
        if (!password.equals(SignupActivity.getConfirmPassword(ref))) {
            Alerts.showMessage(ref.getString(R.string.signup_password_mismatch));
            return;
        }
        SignupActivity.setEmail(ref, SignupActivity.getEmailInput(ref));
        SignupActivity.setUsername(ref, SignupActivity.getEmail(ref));
        SignupActivity.setBirthDate(ref, String.format("%04d-%02d-%02d",
                SignupActivity.dobYear, SignupActivity.dobMonth + 1, SignupActivity.dobDay));
        ref.showDialog(100);
        ref.buildSignupRequest();
        ref.startSync();
    }
}
