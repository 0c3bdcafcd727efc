/*
 * Exposes a StreamedText as ParseText: the length comes straight from the buffer, and getText
 * calls ensureRange on the buffer before returning a lowercased substring.
 */
package unnamed;

public final class CharBufferView extends ParseText {
    public final StreamedText buffer;

    public CharBufferView(StreamedText streamedText) {
        super(streamedText);
        this.buffer = streamedText;
    }

    @Override
    public int getLength() {
        return this.buffer.length;
    }

    @Override
    public String getText(int start, int end) {
        StreamedText streamedText = this.buffer;
        streamedText.ensureRange(start, end);
        // Start and end are absolute positions, so subtracting the buffer offset maps start into
        // the chars array.
        return new String(streamedText.chars, start - streamedText.offset, end - start).toLowerCase();
    }
}
