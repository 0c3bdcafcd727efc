/*
 * A protobuf list backed by a plain List. Each change goes through ensureMutable and then bumps
 * modCount, so the frozen EMPTY instance, or any list marked immutable, refuses edits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WrappedProtoList extends AbstractProtoList {
    public static final WrappedProtoList EMPTY;
    public final List items;

    static {
        // Shared empty list, made immutable at once so edits to it go through ensureMutable and
        // are refused.
        EMPTY = new WrappedProtoList(new ArrayList(0));
        WrappedProtoList.EMPTY.mutable = false;
    }

    public WrappedProtoList(List items) {
        this.items = items;
    }

    @Override
    public final ProtobufList copyWithCapacity(int capacity) {
        // Capacity must be at least the current size. For example, size 3 and capacity 2 throw,
        // and capacity 5 gives a new mutable list holding the same three items.
        if (capacity >= this.items.size()) {
            ArrayList items = new ArrayList(capacity);
            items.addAll(this.items);
            return new WrappedProtoList(items);
        }

        throw new IllegalArgumentException();
    }

    @Override
    public final void add(int pos, Object value) {
        // Checked before touching items, so a refused edit leaves the backing list unchanged.
        ensureMutable();
        this.items.add(pos, value);
        // Each successful change bumps modCount, and set does so too.
        modCount = modCount + 1;
    }

    @Override
    public final Object get(int index) {
        return this.items.get(index);
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        Object value = this.items.remove(index);
        modCount = modCount + 1;
        return value;
    }

    @Override
    public final Object set(int index, Object value) {
        ensureMutable();
        Object oldVal = this.items.set(index, value);
        modCount = modCount + 1;
        return oldVal;
    }

    @Override
    public final int size() {
        return this.items.size();
    }
}
