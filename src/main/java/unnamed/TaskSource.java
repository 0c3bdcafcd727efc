package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The task whose outcome is set once, by setResult, setException or setCanceled; waiting listeners
 * are then told.
 */
public class TaskSource extends Task {
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    public List<TaskCompleteListener> listeners = new ArrayList<>();

    public void setResult(Object result) {
        finish(result, null, false);
    }

    public void setException(Exception exception) {
        finish(null, exception, false);
    }

    public void setCanceled() {
        finish(null, null, true);
    }

    public void finish(Object result, Exception exception, boolean canceled) {
        List<TaskCompleteListener> waiting;
        synchronized (this) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            waiting = this.listeners;
            this.listeners = null;
        }
        for (TaskCompleteListener listener : waiting) {
            listener.dispatch(this);
        }
    }

    @Override
    public void addListener(TaskCompleteListener listener) {
        synchronized (this) {
            if (!this.complete) {
                this.listeners.add(listener);
                return;
            }
        }
        listener.dispatch(this);
    }

    @Override
    public Task continueWith(Executor executor, Continuation listener) {
        TaskSource next = new TaskSource();
        addListener(new TaskResultForwarder(executor, listener, next));
        return next;
    }
}
