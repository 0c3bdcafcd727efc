package unnamed;

import java.util.AbstractList;

/**
 * Stands in for protobuf-lite's list base: every change checks ensureMutable first.
 */
public abstract class AbstractProtoList extends AbstractList implements ProtobufList {
	public boolean mutable = true;

	/** Throws UnsupportedOperationException once the list is immutable. */
	public void ensureMutable() {
		if (!mutable) {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public boolean isModifiable() {
		return mutable;
	}

	@Override
	public void makeImmutable() {
		mutable = false;
	}
}
