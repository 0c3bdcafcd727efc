// Stand-in for the measurement library's app-wide object.
package unnamed;

public class MeasurementApp {
    public final Scheduler scheduler = new Scheduler();
    public final MeasurementSettings settings = new MeasurementSettings();
    public final Monitor monitor = new Monitor();
    public final PersistedConfig persistedConfig = new PersistedConfig();
    public final Object clock = new SystemTimeSource();

    public Scheduler getScheduler() {
        return scheduler;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public PersistedConfig getPersistedConfig() {
        return persistedConfig;
    }
}
