package unnamed;

import java.util.concurrent.Executor;

public final class ConditionalDispatcher implements TaskCancelListener {
    public final Executor executor;
    public final Object lock = new Object();
    public TaskCompleteListener delegate;

    public ConditionalDispatcher(Executor executor, TaskCompleteListener listener) {
        this.executor = executor;
        this.delegate = listener;
    }

    @Override
    public final void onEvent(PendingTask task) {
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
