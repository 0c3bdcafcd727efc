package unnamed;

/**
 * Stands in for protobuf's byte string over a byte array it takes over (no copy).
 */
public final class LiteralByteString extends ByteString {
	public LiteralByteString(byte[] bytes) {
		super(bytes);
	}
}
