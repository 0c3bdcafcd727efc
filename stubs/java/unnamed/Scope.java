// Stand-in for androidx Lifecycle.State, lowest first.
package unnamed;

public enum Scope {
    DESTROYED, CREATED, STARTED, RESUMED
}
