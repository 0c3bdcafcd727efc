/*
 * Builds the service's components once, on the worker thread, in a fixed order. Each component is
 * constructed with the shared ServiceContext, initialized, and then stored back on that context,
 * so later components can find earlier ones there. Once all are in place, the context is marked
 * initialized and storage is prepared. A first-open time is saved if none is stored yet, and
 * processing starts.
 */
package unnamed;

public final class ComponentInitTask implements Runnable {
    public final InitParams params;
    public final ServiceContext service;

    public ComponentInitTask(ServiceContext serviceContext, InitParams initParams) {
        this.service = serviceContext;
        this.params = initParams;
    }

    @Override
    public final void run() {
        ServiceContext serviceContext = this.service;
        // Runs the scheduler's worker-thread check before any context field is written.
        serviceContext.app.getScheduler().checkOnWorkerThread();
        LocalStore localStore = new LocalStore(serviceContext);
        localStore.initialize();
        serviceContext.localStore = localStore;
        serviceContext.app.settings.provider = serviceContext.settingsProvider;
        ConfigManager configManager = new ConfigManager(serviceContext);
        configManager.initialize();
        serviceContext.configManager = configManager;
        DeferredFlagTask deferredFlagTask = new DeferredFlagTask(serviceContext);
        deferredFlagTask.initialize();
        serviceContext.deferredFlagTask = deferredFlagTask;
        UploadComponent uploadComponent = new UploadComponent(serviceContext);
        uploadComponent.initialize();
        serviceContext.uploadComponent = uploadComponent;
        serviceContext.uploadScheduler = new UploadScheduler(serviceContext);
        // A count mismatch is only logged with both numbers: for example, 3 of 4 logs 3 and 4.
        // Setup still goes on, and initialized becomes true anyway.
        if (serviceContext.initializedCount != serviceContext.componentCount) {
            serviceContext.app.getMonitor().error.logValues("Not all upload components initialized", Integer.valueOf(serviceContext.initializedCount), Integer.valueOf(serviceContext.componentCount));
        }
        serviceContext.initialized = true;
        serviceContext.app.getScheduler().checkOnWorkerThread();
        serviceContext.getStorage().prepare();
        // Zero means no first-open time has been stored, so only the first run records the clock's
        // current millis and later runs keep that value.
        if (serviceContext.app.getPersistedConfig().firstOpenTime.get() == 0) {
            serviceContext.app.getPersistedConfig().firstOpenTime.set(((SystemTimeSource) serviceContext.app.clock).currentTimeMillis());
        }
        serviceContext.startProcessing();
    }
}
