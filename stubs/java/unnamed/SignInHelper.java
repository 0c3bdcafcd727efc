// Stand-in for the sign-in client's callback target.
package unnamed;

import com.google.android.gms.signin.internal.zaj;

public class SignInHelper {
    public static void onSignInComplete(SignInHelper helper, zaj result) {
    }
}
