/*
 * A Result that also exposes a GoogleSignInAccount.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;

public interface SignInAccountProvider extends Result {
  GoogleSignInAccount getSignInAccount();
}
