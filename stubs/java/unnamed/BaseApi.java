// Stand-in for the Play services GoogleApi base.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseApi {
    public final ApiManager apiManager = new ApiManager();

    public BaseApi(Context context, ApiDefinition api, Looper looper) {
    }

    public abstract ApiClient createClient(Looper looper, RequestMessage requestMessage);

    public abstract ApiSettings createSettings(Context context, Handler handler);
}
