package unnamed;

/**
 * Stands in for protobuf's CodedInputStream over a byte array: reads tags and skips fields in the
 * wire format. pos is absolute, getPosition() counts from bufferStart; lastTag is the tag last read
 * (0 at the end).
 */
public final class CodedInputStream {
	private final byte[] buffer;
	private final int limit;
	public final int bufferStart;
	public int pos;
	public int lastTag;

	public CodedInputStream(byte[] buffer, int offset, int length) {
		this.buffer = buffer;
		this.bufferStart = offset;
		this.pos = offset;
		this.limit = offset + length;
	}

	public int getPosition() {
		return pos - bufferStart;
	}

	public int readTag() throws InvalidProtocolBufferException {
		lastTag = pos == limit ? 0 : (int) readVarint();
		return lastTag;
	}

	public long readVarint() throws InvalidProtocolBufferException {
		long result = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			byte b = readByte();
			result |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return result;
			}
		}
		throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
	}

	private byte readByte() throws InvalidProtocolBufferException {
		if (pos == limit) {
			throw new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly.");
		}
		return buffer[pos++];
	}

	/** Skips the value of the field whose tag was just read. */
	public void skipField(int tag) throws InvalidProtocolBufferException {
		int skip;
		switch (tag & 7) {
			case 0:
				readVarint();
				return;
			case 1:
				skip = 8;
				break;
			case 2:
				skip = (int) readVarint();
				break;
			case 5:
				skip = 4;
				break;
			default:
				throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
		}
		if (skip < 0 || skip > limit - pos) {
			throw new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly.");
		}
		pos += skip;
	}
}
