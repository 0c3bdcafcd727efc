// Stand-in for the measurement library's worker thread owner.
package unnamed;

public class WorkerScheduler {
    public final Monitor monitor = new Monitor();

    public Monitor getMonitor() {
        return monitor;
    }
}
