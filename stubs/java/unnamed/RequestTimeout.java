// Stand-in for Firebase's messenger IPC request timeout.
package unnamed;

public class RequestTimeout implements Runnable {
    public RequestTimeout(MessengerConnection connection, PendingRequest request) {
    }

    @Override
    public void run() {
    }
}
