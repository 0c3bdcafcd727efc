package unnamed;

/**
 * Stands in for protobuf-lite's MessageLiteOrBuilder: knows the default instance of its message type.
 */
public interface MessageLiteOrBuilder {
	MessageLite getDefaultInstanceForType();
}
