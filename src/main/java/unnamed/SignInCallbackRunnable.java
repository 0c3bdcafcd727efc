/*
 * Runs SignInHelper.onSignInComplete for the stored owner and sign-in result.
 */
package unnamed;

import com.google.android.gms.signin.internal.zaj;

public final class SignInCallbackRunnable implements Runnable {
    public final SignInHelper owner;
    public final zaj result;

    public SignInCallbackRunnable(SignInHelper owner, zaj result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        SignInHelper.onSignInComplete(this.owner, this.result);
    }
}
