// Stand-in for the measurement library's component marker.
package unnamed;

public interface ServiceLifecycle {
}
