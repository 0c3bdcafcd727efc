// Stand-in for the measurement library's front end.
package unnamed;

public class AppMeasurementService {
    public final MeasurementApp app = new MeasurementApp();

    public void verifyOnWorker() {
    }

    public void verifyInitialized() {
    }

    public Monitor getLogger() {
        return app.getMonitor();
    }

    public PersistedConfig getMeasurementManager() {
        return app.getPersistedConfig();
    }

    public void updateMeasurementState() {
    }

    public void getCurrentScreenClass(BundleReceiver receiver) {
    }
}
