// Stand-in for the measurement library's lifecycle task base.
package unnamed;

public abstract class LifecycleTask {
    public LifecycleTask(LifecycleHelper helper, boolean sendOnMain) {
    }

    public abstract void sendScreenView();

    public abstract void clearScreen();
}
