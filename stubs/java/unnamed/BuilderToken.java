package unnamed;

/**
 * Stands in for protobuf's constructor-access token of its sized byte string builder.
 */
public final class BuilderToken {
}
