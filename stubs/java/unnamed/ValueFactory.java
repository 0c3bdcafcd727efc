package unnamed;

/**
 * Stands in for the Play services value that SingletonProvider hands out (one shared instance).
 */
public final class ValueFactory implements ProvidedValue {
}
