/*
 * A binder interface that delivers a notification with its package name, id and tag.
 */
package unnamed;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

public interface NotificationCallback extends IInterface {
    void onNotify(String packageName, int id, String tag, Notification notification) throws RemoteException;
}
