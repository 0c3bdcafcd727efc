package unnamed;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;

/**
 * The state a lifecycle event leads to, and the lower of two states.
 */
public final class StateUtil {
    public static State stateOf(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            case ON_DESTROY:
                return State.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    public static State min(State current, State next) {
        return current == null || next.compareTo(current) < 0 ? next : current;
    }
}
