package unnamed;

/**
 * Stands in for the Play services value that SingletonProvider supplies (made by ValueFactory).
 */
public final class ProvidedValue {
}
