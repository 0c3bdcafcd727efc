// Stand-in for androidx Lifecycle: its Event and State enums.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }

    // Lowest first.
    public enum State {
        DESTROYED, CREATED, STARTED, RESUMED
    }
}
