package unnamed;

import java.util.Arrays;

/**
 * Stands in for protobuf's immutable byte string.
 */
public abstract class ByteString {
	public static final ByteString EMPTY = new LiteralByteString(new byte[0]);

	protected final byte[] bytes;

	protected ByteString(byte[] bytes) {
		this.bytes = bytes;
	}

	public int size() {
		return bytes.length;
	}

	public byte[] toByteArray() {
		return bytes.clone();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ByteString && Arrays.equals(bytes, ((ByteString) obj).bytes);
	}

	/**
	 * Hashes as Arrays.hashCode does, unlike protobuf, which seeds its byte hash with the size, so
	 * the values differ.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}
}
