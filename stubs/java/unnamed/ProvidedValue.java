package unnamed;

/**
 * Stands in for the Play services value type that SingletonProvider supplies.
 */
public interface ProvidedValue {
}
