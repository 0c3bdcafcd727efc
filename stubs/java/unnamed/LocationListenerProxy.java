// Stand-in for the remote location listener proxy.
package unnamed;

import android.os.IBinder;

public class LocationListenerProxy implements LocationListenerBinder {
    public final IBinder remote;

    public LocationListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
