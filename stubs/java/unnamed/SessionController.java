// Stand-in for the measurement library's session controller.
package unnamed;

public class SessionController {
    public final MeasurementApp app = new MeasurementApp();

    public PersistedConfig getPersistedConfig() {
        return app.getPersistedConfig();
    }

    public Monitor getMonitor() {
        return app.getMonitor();
    }
}
