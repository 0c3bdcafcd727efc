// Stand-in for the measurement library's persisted settings.
package unnamed;

public class PersistedConfig {
    public final StoredString instanceId = new StoredString();
    public final StoredString instanceIdPref = new StoredString();
    public final StoredLong minimumSessionDuration = new StoredLong();
    public final StoredLong firstOpenTime = new StoredLong();
    public boolean measurementEnabled = true;

    public void setMeasurementEnabled(boolean enabled) {
        this.measurementEnabled = enabled;
    }
}
