// Stand-in for Firebase's messenger IPC client.
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public class MessengerClient {
    public Context context;
    public ScheduledExecutorService executor;
}
