// Stand-in for the sign-in API's client builder.
package unnamed;

import com.google.android.gms.common.api.Api;

public class SignInClientBuilder extends Api.AbstractClientBuilder {
}
