/*
 * Base type whose release hook does nothing unless a subclass overrides it.
 */
package unnamed;

public abstract class AbstractTask {

    public void release() {
    }
}
