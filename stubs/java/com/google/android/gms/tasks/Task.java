// Stand-in for the tasks library's Task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import unnamed.TaskCompleteListener;

/**
 * A result that arrives later: a value, an exception, or cancellation. TaskSource completes it.
 */
public abstract class Task {
    /**
     * Runs listener on executor once this task completes; the returned task follows the task the
     * listener returns.
     */
    public abstract Task continueWith(Executor executor, Continuation listener);

    /** Calls listener once this task completes, at once if it already has. */
    public abstract void addListener(TaskCompleteListener listener);
}
