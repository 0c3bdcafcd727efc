package unnamed;

import java.util.Arrays;

/**
 * Stands in for one level of the HTML parser's tag cache: records ordered by position between a
 * head (entries[0]) and a tail (entries[tail.index]). tagType null means every type.
 */
public final class SubCache {
	public final TagTreeBuilder owner;
	public final TagType tagType;
	public final TokenRecord head = new TokenRecord(0, -1, null, false, false);
	public final TokenRecord tail = new TokenRecord(1, Integer.MAX_VALUE, null, false, false);
	public TokenRecord[] entries = new TokenRecord[16];

	public SubCache(TagTreeBuilder owner, TagType tagType) {
		this.owner = owner;
		this.tagType = tagType;
		entries[0] = head;
		entries[1] = tail;
	}

	/** Room for count records, to be written at 1..count. */
	public void reset(int count) {
		entries = new TokenRecord[count + 2];
		entries[0] = head;
		tail.index = count + 1;
		entries[count + 1] = tail;
	}

	public void grow() {
		entries = Arrays.copyOf(entries, entries.length * 2);
	}

	/** Records result (null: no tag) at position, replacing a record already there. */
	public void put(int position, Tag result) {
		int i = 1;
		while (i < tail.index && entries[i].key < position) {
			i++;
		}
		if (i < tail.index && entries[i].key == position) {
			entries[i].result = result;
			return;
		}
		if (entries.length == tail.index + 1) {
			grow();
		}
		int last = tail.index + 1;
		System.arraycopy(entries, i, entries, i + 1, last - i);
		entries[i] = new TokenRecord(i, position, result, false, false);
		for (int k = i + 1; k <= last; k++) {
			entries[k].index = k;
		}
	}

	public void appendTo(StringBuilder sb) {
		sb.append(tagType == null ? "all tags" : tagType.name).append(":\n");
		for (int i = 1; i < tail.index; i++) {
			sb.append(entries[i]).append('\n');
		}
	}
}
