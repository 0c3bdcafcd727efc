/*
 * Holds a LifecycleHelper as its source and exposes it through the SourceHolder type.
 */
package unnamed;

public final class SourceWrapper implements SourceHolder {
    public final LifecycleHelper source;

    public SourceWrapper(LifecycleHelper lifecycleHelper) {
        source = lifecycleHelper;
    }
}
