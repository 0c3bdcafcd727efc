/*
 * A read-only ListIterator over the backing list of an UnmodifiableLazyStringList, starting at the
 * given index. Moves and index queries pass straight to the backing iterator. add, remove and set
 * always throw UnsupportedOperationException, so the list cannot be changed through this iterator.
 */
package unnamed;

import java.util.ListIterator;

public final class UnmodifiableStringListIterator implements ListIterator {
    public final UnmodifiableLazyStringList list;
    public final int index;
    public ListIterator iterator;

    public UnmodifiableStringListIterator(UnmodifiableLazyStringList readOnlyList, int i) {
        this.list = readOnlyList;
        this.index = i;
        // The index follows ListIterator rules: 0 starts before the first element and size starts
        // after the last. Any other value outside 0 to size throws IndexOutOfBoundsException.
        this.iterator = UnmodifiableLazyStringList.getBackingList(this.list).listIterator(this.index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        // The cast makes next throw ClassCastException if the backing list holds an element that
        // is not a String; previous below does the same.
        return (String) this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
