// Stand-in for Firebase's messenger IPC request.
package unnamed;

import android.os.Bundle;

public abstract class PendingRequest {
    public int id;
    public int what;
    public Bundle data;

    public abstract boolean isOneWay();
}
