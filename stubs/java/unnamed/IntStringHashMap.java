package unnamed;

/**
 * Stands in for the HTML parser's code point to entity name table: a power-of-two bucket array
 * (mask = length - 1) that the owner fills and grows once size passes threshold.
 */
public final class IntStringHashMap {
	public EntityEntry[] buckets;
	public int mask;
	public int size;
	public int threshold;
	public final float loadFactor;

	public IntStringHashMap(int capacity, float loadFactor) {
		int length = 1;
		while (length < capacity) {
			length <<= 1;
		}
		this.buckets = new EntityEntry[length];
		this.mask = length - 1;
		this.loadFactor = loadFactor;
		this.threshold = (int) (length * loadFactor);
	}
}
