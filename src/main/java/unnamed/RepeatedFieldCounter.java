/*
 * Counts how many fields with the same tag follow one another in a protocol buffer stream,
 * starting with the field just read. It then moves the reader back to where that field began, so
 * the caller can read the fields for real.
 */
package unnamed;

public final class RepeatedFieldCounter {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final int countRepeatedField(CodedInputStream repeatedFieldReader, int tag) throws InvalidProtocolBufferException {
        // Saved before any skipping; it is the position the reader is moved back to.
        int currentPos = repeatedFieldReader.getPosition();
        repeatedFieldReader.skipField(tag);
        int count;

        // Starts at 1 for the field already tagged, then counts each following field with the same
        // tag. For example, three fields in a row with tag 10 followed by another tag return 3.
        for (count = 1; repeatedFieldReader.readTag() == tag; ++count) {
            repeatedFieldReader.skipField(tag);
        }

        int totalCountBeforeReading = repeatedFieldReader.pos;
        int startPos = repeatedFieldReader.bufferStart;
        // Bytes consumed since bufferStart; the saved position must lie between 0 and this value.
        int maxBytes = totalCountBeforeReading - startPos;
        if (currentPos <= maxBytes) {
            if (currentPos >= 0) {
                // Moves the reader back, and sets lastTag as if the tag had just been read, so the
                // caller resumes at the first field.
                repeatedFieldReader.pos = startPos + currentPos;
                repeatedFieldReader.lastTag = tag;
                return count;
            } else {
                throw new IllegalArgumentException(StringUtils.concat(24, "Bad position ", currentPos));
            }
        } else {
            throw new IllegalArgumentException(new StringBuilder(50).append("Position ").append(currentPos).append(" is beyond current ").append(maxBytes).toString());
        }
    }
}
