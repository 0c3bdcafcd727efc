package unnamed;

/**
 * The scope a lifecycle event leads to, and the lower of two scopes.
 */
public final class ScopeUtil {
    public static Scope scopeOf(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return Scope.CREATED;
            case ON_START:
            case ON_PAUSE:
                return Scope.STARTED;
            case ON_RESUME:
                return Scope.RESUMED;
            case ON_DESTROY:
                return Scope.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    public static Scope merge(Scope current, Scope next) {
        return current == null || next.compareTo(current) < 0 ? next : current;
    }
}
