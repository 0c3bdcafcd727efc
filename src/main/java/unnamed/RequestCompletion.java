package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Ends a deduplicated request: its key is dropped, and the finished task is passed on unchanged.
 */
public final class RequestCompletion implements Continuation {
    public final RequestDeduplicator deduplicator;
    public final Pair pair;

    public RequestCompletion(RequestDeduplicator deduplicator, Pair pair) {
        this.deduplicator = deduplicator;
        this.pair = pair;
    }

    @Override
    public Task then(Task task) {
        return this.deduplicator.finishRequest(this.pair, task);
    }
}
