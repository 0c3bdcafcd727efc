// Stand-in for the tasks library's Continuation.
package unnamed;

public interface TaskListener {
    PendingTask then(PendingTask task) throws Exception;
}
