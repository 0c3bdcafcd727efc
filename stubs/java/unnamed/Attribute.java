package unnamed;

/**
 * Stands in for the HTML parser's attribute: its lower-case name and its value as written (character
 * references not decoded).
 */
public final class Attribute {
	public final String name;
	public final String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return name + "=\"" + value + "\"";
	}
}
