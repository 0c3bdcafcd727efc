package unnamed;

import com.google.android.gms.tasks.Continuation;

import java.util.concurrent.Executor;

/**
 * A result that arrives later: a value, an exception, or cancellation. TaskSource completes it.
 */
public abstract class PendingTask {
    /**
     * Runs listener on executor once this task completes; the returned task follows the task the
     * listener returns.
     */
    public abstract PendingTask continueWith(Executor executor, Continuation listener);

    /** Calls listener once this task completes, at once if it already has. */
    public abstract void addListener(TaskCompleteListener listener);
}
