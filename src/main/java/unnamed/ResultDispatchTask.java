package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Runs the forwarder's listener on the completed task, then forwards the outcome of the task it
 * returns (or its exception) to the forwarder.
 */
public final class ResultDispatchTask implements Runnable {
    public final TaskResultForwarder forwarder;
    public final Task task;

    public ResultDispatchTask(TaskResultForwarder forwarder, Task task) {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public void run() {
        Task next;
        try {
            next = this.forwarder.listener.then(this.task);
        } catch (Exception e) {
            this.forwarder.setException(e);
            return;
        }
        if (next == null) {
            this.forwarder.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        next.addListener(done -> {
            TaskSource source = (TaskSource) done;
            if (source.canceled) {
                this.forwarder.setCanceled();
            } else if (source.exception != null) {
                this.forwarder.setException(source.exception);
            } else {
                this.forwarder.setResult(source.result);
            }
        });
    }
}
