// Stand-in for Firebase's messenger IPC connection.
package unnamed;

import android.os.Messenger;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

public class MessengerConnection {
    public int state;
    public final Queue pendingRequests = new ArrayDeque();
    public final SparseArray activeRequests = new SparseArray();
    public MessengerClient client;
    public Messenger messenger;
    public MessengerTransport transport;

    public void onQueueEmpty() {
    }

    /**
     * Empty in this stub, unlike Firebase's connection, whose fail step fails every queued and
     * active request.
     */
    public void fail(int code, String message) {
    }
}
