package unnamed;

/**
 * Stands in for the optional-value base class (Guava style) of PresentValue.
 */
public abstract class OptionalValue {
	public abstract Object get();

	public abstract boolean isPresent();
}
