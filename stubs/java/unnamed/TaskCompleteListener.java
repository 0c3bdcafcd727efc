// Stand-in for the tasks library's internal completion listener (obfuscated; not OnCompleteListener).
package unnamed;

public interface TaskCompleteListener {
    void dispatch(PendingTask task);
}
