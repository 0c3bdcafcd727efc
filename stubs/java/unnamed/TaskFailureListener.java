// Stand-in for the tasks library's OnFailureListener.
package unnamed;

public interface TaskFailureListener {
    void setException(Exception exception);
}
