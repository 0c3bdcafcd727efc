package unnamed;

/**
 * Stands in for the supplier interface: get() gives the value.
 */
public interface ValueProvider {
	Object get();
}
