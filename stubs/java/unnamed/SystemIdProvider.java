package unnamed;

/**
 * Stands in for the XML transform result interface: the system id of the result.
 */
public interface SystemIdProvider {
	String getSystemId();
}
