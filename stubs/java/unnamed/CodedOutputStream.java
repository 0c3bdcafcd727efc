package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for protobuf's coded output into a byte array: tags, varints and length-delimited
 * strings in the protobuf wire format.
 */
public final class CodedOutputStream {
	private final byte[] buffer;
	private int position;

	private CodedOutputStream(byte[] buffer) {
		this.buffer = buffer;
	}

	public static CodedOutputStream newInstance(byte[] buffer) {
		return new CodedOutputStream(buffer);
	}

	public int spaceLeft() {
		return buffer.length - position;
	}

	public static int computeVarintSize(long value) {
		int size = 1;
		while ((value & ~0x7FL) != 0) {
			value >>>= 7;
			size++;
		}
		return size;
	}

	/** Size of field (with its tag) holding value: a Number as a varint, else a string. */
	public static int computeSize(int field, Object value) {
		if (value instanceof Number) {
			return computeVarintSize(field << 3) + computeVarintSize(((Number) value).longValue());
		}
		int length = value.toString().getBytes(StandardCharsets.UTF_8).length;
		return computeVarintSize(field << 3 | 2) + computeVarintSize(length) + length;
	}

	public void writeVarint(long value) {
		while ((value & ~0x7FL) != 0) {
			buffer[position++] = (byte) ((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buffer[position++] = (byte) value;
	}

	/** Writes field holding value: a Number as a varint, else a string. */
	public void write(int field, Object value) {
		if (value instanceof Number) {
			writeVarint(field << 3);
			writeVarint(((Number) value).longValue());
			return;
		}
		byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
		writeVarint(field << 3 | 2);
		writeVarint(bytes.length);
		System.arraycopy(bytes, 0, buffer, position, bytes.length);
		position += bytes.length;
	}
}
