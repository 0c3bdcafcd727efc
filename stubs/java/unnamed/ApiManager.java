// Stand-in for the Play services API manager (its handler thread).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ApiManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
