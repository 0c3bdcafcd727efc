package unnamed;

/**
 * Stands in for protobuf-lite's message: serializable to its wire bytes.
 */
public interface Message2 extends MessageLike {
	int getSerializedSize();

	ByteString toByteString();
}
