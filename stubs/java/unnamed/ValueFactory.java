package unnamed;

/**
 * Stands in for the Play services factory that makes a ProvidedValue.
 */
public final class ValueFactory {
	public ProvidedValue create() {
		return new ProvidedValue();
	}
}
