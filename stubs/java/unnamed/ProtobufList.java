package unnamed;

import java.util.List;

/**
 * Stands in for protobuf-lite's repeated field list (Internal.ProtobufList): modifiable until made
 * immutable; a frozen list is replaced by a modifiable copy before a change.
 */
public interface ProtobufList extends List {
	ProtobufList copyWithCapacity(int capacity);

	boolean isModifiable();

	void makeImmutable();
}
