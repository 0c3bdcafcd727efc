package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder that is its own IInterface. Calls it does not handle itself go to dispatchTransact.
 */
public class StubBinder extends Binder implements IInterface {
    public StubBinder(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean dispatched;
        // Codes above LAST_CALL_TRANSACTION are Binder system transactions and go to super. User
        // codes must carry this interface's token, or enforceInterface throws SecurityException.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            dispatched = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
            dispatched = false;
        }

        return dispatched ? true : dispatchTransact(code, data, reply, flags);
    }
}
