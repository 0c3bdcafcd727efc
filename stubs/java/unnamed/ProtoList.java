package unnamed;

import java.util.List;

/**
 * Stands in for protobuf-lite's repeated field list: modifiable until made immutable; a frozen list
 * is replaced by a modifiable copy before a change.
 */
public interface ProtoList extends List {
	ProtoList copyWithCapacity(int capacity);

	boolean isModifiable();

	void makeImmutable();
}
