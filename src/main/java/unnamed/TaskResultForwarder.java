/*
 * Links a Task's callbacks to a TaskSource: dispatch queues the finished task on the executor
 * inside a ResultDispatchTask, while result, exception and cancellation go straight to the source.
 * The executor, Continuation and source are fixed at construction.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * Forwards task callbacks to a TaskSource; completion is dispatched on the executor.
 */
public final class TaskResultForwarder
		implements TaskCompleteListener, OnSuccessListener, OnFailureListener, OnCanceledListener {

	public final Executor executor;
	public final Continuation listener;
	public final TaskSource taskSource;

	public TaskResultForwarder(Executor executor, Continuation listener, TaskSource taskSource) {
		this.executor = executor;
		this.listener = listener;
		this.taskSource = taskSource;
	}

	@Override
	public final void dispatch(Task task) {
		// The executor may run this later or on another thread, so dispatch can return before
		// anything reaches the source.
		this.executor.execute(new ResultDispatchTask(this, task));
	}

	@Override
	public final void setResult(Object result) {
		this.taskSource.setResult(result);
	}

	@Override
	public final void setException(Exception exception) {
		this.taskSource.setException(exception);
	}

	@Override
	public final void setCanceled() {
		this.taskSource.setCanceled();
	}
}
