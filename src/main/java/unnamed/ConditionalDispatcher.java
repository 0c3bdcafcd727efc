/*
 * Passes a task's cancellation on to a cancel listener through the given executor. Tasks that are
 * not canceled are ignored.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.concurrent.Executor;

public final class ConditionalDispatcher implements TaskCompleteListener {
    public final Executor executor;
    public final Object lock = new Object();
    public OnCanceledListener delegate;

    public ConditionalDispatcher(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.delegate = listener;
    }

    @Override
    public final void dispatch(Task task) {
        if (((TaskSource) task).canceled) {
            // The delegate is read under the lock. When it is null there is no listener, so
            // nothing is queued. The execute call itself happens outside the lock.
            synchronized (this.lock) {
                if (this.delegate == null) {
                    return;
                }
            }
            this.executor.execute(new CancelDispatchTask(this));
        }
    }
}
