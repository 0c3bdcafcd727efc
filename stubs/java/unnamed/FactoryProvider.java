package unnamed;

/**
 * Stands in for the supplier of a given instance: get() always returns that instance.
 */
public final class FactoryProvider implements ValueProvider {
	private final Object instance;

	public FactoryProvider(Object instance) {
		this.instance = instance;
	}

	@Override
	public Object get() {
		return instance;
	}
}
