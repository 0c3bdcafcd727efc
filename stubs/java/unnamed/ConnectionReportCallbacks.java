// Stand-in for the Play services client's connection progress callbacks.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionReportCallbacks {
    void report(ConnectionResult result);
}
