package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

import zalroto.zalroto.ui.PushRegistrationActivity;

/**
 * Receives the push token: keeps and stores it, then uploads it.
 */
public class RegistrationCallback implements FirebaseInstanceId.OnSuccessListener {

    public final PushRegistrationActivity owner;

    public RegistrationCallback(PushRegistrationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String token) {
        owner.regId = token;
        PushRegistrationActivity.saveRegIdFor(owner, PushRegistrationActivity.contextOf(owner), token);
        PushRegistrationActivity.startUploadTaskFor(owner);
    }
}
