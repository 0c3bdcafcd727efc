// Stand-in for the measurement library's upload coordinator, which owns the components.
package unnamed;

import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzn;

public class ServiceContext {
    public Object host;
    public MeasurementApp app = new MeasurementApp();
    public int componentCount;
    public int initializedCount;
    public boolean initialized;
    public Object settingsProvider;
    public LocalStore localStore;
    public ConfigManager configManager;
    public DeferredFlagTask deferredFlagTask;
    public UploadComponent uploadComponent;
    public UploadScheduler uploadScheduler;
    public final StorageManager storage = new StorageManager();

    public StorageManager getStorageManager() {
        return storage;
    }

    public StorageManager getStorage() {
        return storage;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Gives null in this stub, as does getEventLogger, unlike the library, whose accessors return
     * the component it created.
     */
    public SecurityManager getSecurityManager() {
        return null;
    }

    public EventLogger getEventLogger() {
        return null;
    }

    public void startProcessing() {
    }

    public void ensureStarted() {
    }

    public void processEvent(zzai event, zzn appInfo) {
    }
}
