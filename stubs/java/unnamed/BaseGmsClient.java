// Stand-in for the Play services client (BaseGmsClient).
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public class BaseGmsClient {
    public ConnectionReportCallbacks progressCallbacks;

    public void resetState() {
    }

    public void onConnectionFailed(ConnectionResult result) {
    }
}
