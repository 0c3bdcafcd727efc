/*
 * Saves the given minimum session duration in persisted config, then logs that value at verbose
 * level.
 */
package unnamed;

public final class MinSessionDurationTask implements Runnable {
    public final SessionController owner;
    public final long duration;

    public MinSessionDurationTask(SessionController sessionController, long durationMillis) {
        this.owner = sessionController;
        this.duration = durationMillis;
    }

    @Override
    public final void run() {
        this.owner.getPersistedConfig().minimumSessionDuration.set(this.duration);
        this.owner.getMonitor().verbose.logValue("Minimum session duration set", Long.valueOf(this.duration));
    }
}
