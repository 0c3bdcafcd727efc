// Stand-in for the Play services client settings.
package unnamed;

import android.content.Context;
import android.os.Handler;

public class ApiSettings {
    public ApiSettings(Context context, Handler handler, ClientConfig config, ClientBuilder builder) {
    }
}
