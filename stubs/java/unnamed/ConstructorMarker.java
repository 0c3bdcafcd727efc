package unnamed;

/**
 * Stands in for the constructor-access marker of a generated builder.
 */
public final class ConstructorMarker {
}
