package unnamed;

public final class CharBufferView extends TextReader {
    public final CharArrayBuffer buffer;

    public CharBufferView(CharArrayBuffer charArrayBuffer) {
        super(charArrayBuffer);
        this.buffer = charArrayBuffer;
    }

    @Override
    public int getLength() {
        return this.buffer.length;
    }

    /**
     * start and end are absolute positions. The returned text is always lowercased.
     */
    @Override
    public String getText(int start, int end) {
        CharArrayBuffer charArrayBuffer = this.buffer;
        charArrayBuffer.ensureRange(start, end);
        // Subtracting offset turns an absolute position into an array index. For example, offset
        // 100 and start 105 read from index 5.
        return new String(charArrayBuffer.chars, start - charArrayBuffer.offset, end - start).toLowerCase();
    }
}
