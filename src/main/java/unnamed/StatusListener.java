package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that exposes a code and a result; either call can fail with RemoteException.
 */
public interface StatusListener extends IInterface {
    public abstract int getCode() throws RemoteException;

    public abstract StatusResult getResult() throws RemoteException;
}
