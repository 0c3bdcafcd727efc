package unnamed;

/**
 * Stands in for an entry of the HTML parser's code point to entity name table: a bucket chain link.
 */
public final class EntityEntry {
	public final int code;
	public String name;
	public EntityEntry next;

	public EntityEntry(int code, String name, EntityEntry next) {
		this.code = code;
		this.name = name;
		this.next = next;
	}
}
