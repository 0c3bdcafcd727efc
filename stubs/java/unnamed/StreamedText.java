package unnamed;

/**
 * Stands in for the HTML parser's streamed text buffer: the chars of a text from position offset on,
 * of a text length long in all. Positions are absolute.
 */
public final class StreamedText implements CharSequence {
	public final char[] chars;
	public final int offset;
	public final int length;

	public StreamedText(char[] chars, int offset, int length) {
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}

	/** Throws when start..end is not held in the buffer. */
	public void ensureRange(int start, int end) {
		if (start < offset || end > offset + chars.length || start > end) {
			throw new IndexOutOfBoundsException("range " + start + ".." + end + " not in buffer at " + offset);
		}
	}

	@Override
	public int length() {
		return length;
	}

	@Override
	public char charAt(int index) {
		ensureRange(index, index + 1);
		return chars[index - offset];
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		ensureRange(start, end);
		return new String(chars, start - offset, end - start);
	}

	@Override
	public String toString() {
		return new String(chars);
	}
}
