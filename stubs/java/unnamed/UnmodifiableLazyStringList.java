package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

/**
 * Stands in for protobuf's UnmodifiableLazyStringList: a read-only view of a backing list.
 */
public final class UnmodifiableLazyStringList extends AbstractList {
	private final List list;

	public UnmodifiableLazyStringList(List list) {
		this.list = list;
	}

	public static List getBackingList(UnmodifiableLazyStringList readOnlyList) {
		return readOnlyList.list;
	}

	/**
	 * Gives the backing element as stored, where protobuf's get returns a String.
	 */
	@Override
	public Object get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public ListIterator listIterator(int index) {
		return new UnmodifiableStringListIterator(this, index);
	}
}
