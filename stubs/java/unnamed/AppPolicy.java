// Stand-in for the measurement library's reset-analytics flags interface.
package unnamed;

public interface AppPolicy {
    boolean isPersistTimeEnabled();
}
