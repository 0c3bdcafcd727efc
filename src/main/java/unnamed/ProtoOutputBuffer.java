/*
 * Collects a message of known length in a fixed-size array through a CodedOutputStream, and build
 * wraps that array as a ByteString.
 */
package unnamed;

public final class ProtoOutputBuffer {

    public final CodedOutputStream output;
    public final byte[] buffer;

    public ProtoOutputBuffer(int size, BuilderToken token) {
        buffer = new byte[size];
        output = CodedOutputStream.newInstance(buffer);
    }

    public final ByteString build() {
        // Throws unless the buffer was filled exactly. For example, size 10 with 8 bytes written
        // leaves spaceLeft 2, and build throws.
        if (output.spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }

        return new LiteralByteString(buffer);
    }

}
