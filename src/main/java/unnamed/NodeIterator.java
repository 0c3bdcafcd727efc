/*
 * Walks a SafeIterableMap forward from first, returning each Entry itself; as a NodeCallback it is
 * told about an entry so it can step back.
 */
package unnamed;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.arch.core.internal.SafeIterableMap.Entry;

import java.util.Iterator;

public class NodeIterator implements Iterator, NodeCallback {
	public Entry currentNode;
	public final SafeIterableMap list;
	public boolean started;

	public NodeIterator(SafeIterableMap list) {
		this.list = list;
		this.started = true;
	}

	/**
	 * If the reported entry is current, moving to its previous keeps next() on that entry's
	 * successor; with no previous, started turns true so next() restarts at first.
	 */
	@Override
	public void onResult(Entry doneNode) {
		Entry currentNode = this.currentNode;
		if (doneNode == currentNode) {
			this.currentNode = currentNode.previous;
			this.started = this.currentNode == null;
		}
	}

	@Override
	public boolean hasNext() {
		boolean hasNext = false;
		if (this.started) {
			return list.first != null;
		}

		if (this.currentNode == null) {
			return false;
		}

		if (this.currentNode.next != null) {
			hasNext = true;
		}

		return hasNext;
	}

	@Override
	public Object next() {
		if (this.started) {
			this.started = false;
			this.currentNode = list.first;
		}

		else {
			this.currentNode = (this.currentNode != null) ? this.currentNode.next : null;
		}

		return this.currentNode;
	}
}
