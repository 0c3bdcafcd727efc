/*
 * Drains a connection's pending request queue, sending each request as a Message to the remote
 * side. Under the connection lock it requires state 2, moves the next request into the active map
 * and schedules a 30-second timeout for it. The send itself happens outside the lock. The loop
 * stops when the state changes or the queue empties, and a RemoteException fails the connection
 * with code 2.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.firebase.iid.zzm;

import java.util.concurrent.TimeUnit;

public final class MessengerQueueRunner implements Runnable {
  public final MessengerConnection queue;

  public MessengerQueueRunner(MessengerConnection connection) {
    super();
    queue = connection;
  }

  @Override
  public final void run() {
    MessengerConnection connection = queue;
    while (true) {
      PendingRequest request;
      synchronized (connection) {
        // Any state other than 2 ends the loop and leaves the remaining requests queued.
        if (connection.state != 2) {
          return;
        }
        if (connection.pendingRequests.isEmpty()) {
          connection.onQueueEmpty();
          return;
        }
        request = (PendingRequest) connection.pendingRequests.poll();
        // The request is registered in activeRequests under its id before it is sent; the same id
        // travels in arg1.
        connection.activeRequests.put(request.id, request);
        connection.client.executor.schedule(new RequestTimeout(connection, request), 30L, TimeUnit.SECONDS);
      }
      // The text is built only when the debug level is enabled.
      if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
        final String valueOf = String.valueOf(request);
        new StringBuilder(valueOf.length() + 8).append("Sending ").append(valueOf).toString();
      }
      Context context = connection.client.context;
      Messenger messenger = connection.messenger;
      Message message = Message.obtain();
      message.what = request.what;
      message.arg1 = request.id;
      // replyTo carries the connection's own messenger, giving the remote side somewhere to
      // answer.
      message.replyTo = messenger;
      Bundle bundle = new Bundle();
      bundle.putBoolean("oneWay", request.isOneWay());
      bundle.putString("pkg", context.getPackageName());
      bundle.putBundle("data", request.data);
      message.setData(bundle);
      try {
        MessengerTransport transport = connection.transport;
        Messenger target = transport.messenger;
        if (target != null) {
          target.send(message);
          // After a successful send, continue moves on to the next request and skips the fallback
          // path.
          continue;
        }
        zzm fallback = transport.fallback;
        // The fallback is used only when the transport has no Messenger; if both are absent,
        // IllegalStateException escapes run.
        if (fallback == null) {
          throw new IllegalStateException("Both messengers are null");
        }
        fallback.a(message);
      } catch (RemoteException ex) {
        connection.fail(2, ex.getMessage());
      }
    }
  }
}
