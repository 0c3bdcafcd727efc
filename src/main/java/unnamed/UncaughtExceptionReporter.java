/*
 * Logs any uncaught throwable as an error under the tag given at construction, which is checked to
 * be non-null. Reports are synchronized, so throwables from several threads are logged one at a
 * time.
 */
package unnamed;

public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    public final WorkerScheduler owner;
    public final String tag;

    public UncaughtExceptionReporter(WorkerScheduler scheduler, String str) {
        this.owner = scheduler;
        AppUtils.checkNotNull(str);
        this.tag = str;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.owner.getMonitor().error.logValue(this.tag, th);
    }
}
