package unnamed;

import android.view.View;

import zalroto.zalroto.ui.PushRegistrationActivity;

/**
 * Register button: asks for a push registration id.
 */
public class RegisterClickListener implements View.OnClickListener {

    public final PushRegistrationActivity owner;

    public RegisterClickListener(PushRegistrationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PushRegistrationActivity.startRegistration(owner, owner.regId);
    }
}
