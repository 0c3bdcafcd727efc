/*
 * Runnable that switches app measurement on or off: it calls the host's worker-thread and
 * initialization checks, logs the new value, stores it, then refreshes the host's state.
 */
package unnamed;

public final class MeasurementToggleTask implements Runnable {
	public final AppMeasurementService host;
	public final boolean enabled;

	public MeasurementToggleTask(AppMeasurementService host, boolean enabled) {
		this.host = host;
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		this.host.verifyOnWorker();
		this.host.verifyInitialized();
		this.host.getLogger().debug.log("Setting app measurement enabled (FE)", Boolean.valueOf(this.enabled));
		this.host.getMeasurementManager().setMeasurementEnabled(this.enabled);
		this.host.updateMeasurementState();
	}
}
