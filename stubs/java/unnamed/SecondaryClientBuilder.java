// Stand-in for the sign-in API's second client builder.
package unnamed;

import com.google.android.gms.common.api.Api;

public class SecondaryClientBuilder extends Api.AbstractClientBuilder {
}
