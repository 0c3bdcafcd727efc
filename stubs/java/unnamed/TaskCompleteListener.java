// Stand-in for the tasks library's completion listener.
package unnamed;

public interface TaskCompleteListener {
    void dispatch(PendingTask task);
}
