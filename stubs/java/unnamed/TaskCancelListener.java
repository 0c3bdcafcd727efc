// Stand-in for the tasks library's OnCanceledListener.
package unnamed;

public interface TaskCancelListener {
    void setCanceled();
}
