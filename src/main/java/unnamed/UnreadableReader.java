/*
 * A Reader that throws AssertionError on any read or close call.
 */
package unnamed;

import java.io.Reader;

public final class UnreadableReader extends Reader {
    public UnreadableReader() {
    }

    @Override
    public void close() {
        throw new AssertionError();
    }

    @Override
    public int read(char[] buffer, int offset, int length) {
        throw new AssertionError();
    }
}
