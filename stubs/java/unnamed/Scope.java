// Stand-in for androidx Lifecycle.State, lowest first.
package unnamed;

public enum Scope {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
