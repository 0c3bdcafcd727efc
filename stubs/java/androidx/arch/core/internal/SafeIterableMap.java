// Stand-in for androidx SafeIterableMap and its entry.
package androidx.arch.core.internal;

public class SafeIterableMap {
    public Entry first;

    public static class Entry {
        public Entry previous;
        public Entry next;
    }
}
