package unnamed;

/**
 * Stands in for the HTML parser's tag cache entry: at index in its level, the tag found at position
 * key (null: none there); linked / closed say the search before / after it is complete.
 */
public final class TokenRecord {
	public int index;
	public final int key;
	public Tag result;
	public boolean linked;
	public boolean closed;

	public TokenRecord(int index, int key, Tag result, boolean linked, boolean closed) {
		this.index = index;
		this.key = key;
		this.result = result;
		this.linked = linked;
		this.closed = closed;
	}

	@Override
	public String toString() {
		return key + ": " + result;
	}
}
