package unnamed;

/**
 * Stands in for protobuf-lite's message info (what a TypeRegistry returns for a message class).
 */
public interface TypeInfo {
}
