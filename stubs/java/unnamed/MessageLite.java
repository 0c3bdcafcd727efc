package unnamed;

/**
 * Stands in for protobuf-lite's message: serializable to its wire bytes.
 */
public interface MessageLite extends MessageLiteOrBuilder {
	int getSerializedSize();

	ByteString toByteString();
}
