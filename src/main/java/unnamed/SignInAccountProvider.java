package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface SignInAccountProvider extends ResultBase {
  /**
   * Result type that also exposes the GoogleSignInAccount it carries.
   */
  GoogleSignInAccount getSignInAccount();
}
