/*
 * Receives location callbacks across a binder. dispatchTransact reads a Location for the first
 * call code and passes it to onLocationChanged, and it returns false for any other code.
 * asInterface turns a binder into a listener: it uses the local object when one is registered
 * under the descriptor and wraps the binder in a proxy otherwise.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LocationListenerStub extends StubBinder implements LocationListenerBinder {
    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        // Only the first transaction code is handled; any other code returns false.
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return false;
        }
        // Concrete instances must be LocationListenerImpl for the following cast to succeed.
        Location location = (Location) ParcelUtil.readTyped(data, Location.CREATOR);
        ((LocationListenerImpl) this).onLocationChanged(location);
        return true;
    }

    public LocationListenerStub() {
        // This descriptor must match the string asInterface queries, or local lookups fail and a
        // proxy is built instead.
        super("com.google.android.gms.location.ILocationListener");
    }

    public static LocationListenerBinder asInterface(IBinder object) {
        if (object == null) {
            return null;
        }
        IInterface iInterface = object.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (iInterface instanceof LocationListenerBinder) {
            return (LocationListenerBinder) iInterface;
        }
        return new LocationListenerProxy(object);
    }
}
