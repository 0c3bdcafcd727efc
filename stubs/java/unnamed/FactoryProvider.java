package unnamed;

/**
 * Stands in for the supplier over a ValueFactory: each get() makes a new value.
 */
public final class FactoryProvider implements ValueProvider {
	private final ValueFactory factory;

	public FactoryProvider(ValueFactory factory) {
		this.factory = factory;
	}

	@Override
	public Object get() {
		return factory.create();
	}
}
