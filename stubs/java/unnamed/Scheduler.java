// Stand-in for the measurement library's worker scheduler.
package unnamed;

public class Scheduler {
    public void checkOnWorkerThread() {
    }
}
