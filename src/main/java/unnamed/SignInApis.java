/*
 * Declares the client keys and client builders for sign-in, and the SignIn.API Api object built
 * from the sign-in builder and the profile key.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignInApis {
    public static final Api.ClientKey PROFILE_CLIENT_KEY = new Api.ClientKey();
    public static final Api.ClientKey EMAIL_CLIENT_KEY = new Api.ClientKey();
    public static final Api.AbstractClientBuilder SIGN_IN_BUILDER = new SignInClientBuilder();
    public static final Api.AbstractClientBuilder CLIENT_BUILDER = new SecondaryClientBuilder();
    public static final Api API;

    static {
        // Scopes are built here, and only in the static block.
        new Scope(1, "profile");
        new Scope(1, "email");
        // Built from SIGN_IN_BUILDER and PROFILE_CLIENT_KEY; the other builder and key are only
        // checked for null.
        API = new Api("SignIn.API", SIGN_IN_BUILDER, PROFILE_CLIENT_KEY);
        AppUtils.checkNotNull(CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        AppUtils.checkNotNull(EMAIL_CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
    }
}
