/*
 * Base for components that belong to a ServiceContext: construction counts the component on the
 * shared context, initialize() runs the subclass setup once and counts it, and the getters hand
 * back the context's managers.
 */
package unnamed;

public abstract class BaseComponent
		extends BaseService
		implements ServiceLifecycle {
	public boolean initialized;
	public final ServiceContext service;

	public BaseComponent(ServiceContext service) {
		super(service.host);
		AppUtils.checkNotNull(service);
		this.service = service;
		this.service.componentCount = 1 + this.service.componentCount;
	}

	/**
	 * Component-specific setup, run once from initialize().
	 */
	public abstract boolean onInitialize();

	/**
	 * The boolean from onInitialize is ignored; if it throws, neither the counter nor the flag
	 * changes, so initialize() may be called again.
	 */
	public final void initialize() {
		if (!this.initialized) {
			this.onInitialize();
			this.service.initializedCount = 1 + this.service.initializedCount;
			this.initialized = true;
		}

		else {
			throw new IllegalStateException("Can't initialize twice");
		}
	}

	public final void checkInitialized() {
		if (!this.initialized) {
			throw new IllegalStateException("Not initialized");
		}
	}

	public StorageManager getStorage() {
		return this.service.getStorageManager();
	}

	public ConfigManager getConfig() {
		return this.service.getConfigManager();
	}

	public SecurityManager getSecurity() {
		return this.service.getSecurityManager();
	}

	public EventLogger getEventLogger() {
		return this.service.getEventLogger();
	}
}
