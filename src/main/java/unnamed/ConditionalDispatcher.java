package unnamed;

import java.util.concurrent.Executor;

public final class ConditionalDispatcher implements TaskCompleteListener {
    public final Executor executor;
    public final Object lock = new Object();
    public TaskCancelListener delegate;

    public ConditionalDispatcher(Executor executor, TaskCancelListener listener) {
        this.executor = executor;
        this.delegate = listener;
    }

    @Override
    public final void dispatch(PendingTask task) {
        // Only canceled tasks dispatch; others are ignored.
        if (((TaskSource) task).canceled) {
            synchronized (this.lock) {
                if (this.delegate == null) {
                    return;
                }
            }
            // Runs outside the lock, so the delegate may be cleared before the queued task
            // executes.
            this.executor.execute(new CancelDispatchTask(this));
        }
    }
}
