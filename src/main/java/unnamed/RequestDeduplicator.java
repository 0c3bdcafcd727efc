/*
 * Shares one in-flight Task per (first, second) key. getOrStartRequest returns the pending task
 * when one exists; otherwise it starts a request through the client in requestParams, chains a
 * RequestCompletion continuation on the executor and stores the chained task. finishRequest drops
 * the key so the next call starts afresh. Both methods lock this object, so a lookup and a removal
 * never interleave.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import java.util.Map;
import java.util.concurrent.Executor;

public final class RequestDeduplicator {
    public final Map requests = new ArrayMap();
    public final Executor executor;

    public RequestDeduplicator(Executor executor) {
        this.executor = executor;
    }

    public final synchronized Task getOrStartRequest(String first, String second, RequestParams requestParams) {
        Task pendingTask;
        // Pair equality compares both strings, so equal string pairs hit the same map entry.
        Pair pair = new Pair<>(first, second);
        pendingTask = (Task) this.requests.get(pair);
        if (pendingTask != null) {
            if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
                String key = String.valueOf(pair);
                new StringBuilder(key.length() + 29).append("Joining ongoing request for: ").append(key);
            }
        } else {
            if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
                String key = String.valueOf(pair);
                new StringBuilder(key.length() + 24).append("Making new request for: ").append(key);
            }
            pendingTask = requestParams.client.request(requestParams.first, requestParams.second, requestParams.third, requestParams.fourth).continueWith(this.executor, new RequestCompletion(this, pair));
            // The continued task is stored, not the raw request, so joiners get the result after
            // RequestCompletion has run.
            this.requests.put(pair, pendingTask);
        }
        return pendingTask;
    }

    public final Task finishRequest(Pair pair, Task pendingTask) {
        synchronized (this) {
            this.requests.remove(pair);
        }
        return pendingTask;
    }
}
