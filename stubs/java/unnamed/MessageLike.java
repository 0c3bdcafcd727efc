package unnamed;

/**
 * Stands in for protobuf-lite's message-or-builder: knows the default instance of its message type.
 */
public interface MessageLike {
	MessageLite getDefaultInstanceForType();
}
