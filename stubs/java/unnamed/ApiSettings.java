// Stand-in for the Play services client settings.
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.api.Api;

public class ApiSettings {
    public ApiSettings(Context context, Handler handler, ClientConfig config, Api.AbstractClientBuilder builder) {
    }
}
