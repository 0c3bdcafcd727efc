// Stand-in for the measurement library's service connection.
package unnamed;

public class ConnectionManager {
    public MeasurementServiceBinder service;
    public final Monitor logger = new Monitor();
    public final PersistedConfig config = new PersistedConfig();

    public Monitor getLogger() {
        return logger;
    }

    public PersistedConfig getAppState() {
        return config;
    }

    public PersistedConfig getPreferences() {
        return config;
    }

    public void refresh() {
    }

    public ResultSender getResultSender() {
        return new ResultSender();
    }

    public void handleDisconnect() {
    }
}
