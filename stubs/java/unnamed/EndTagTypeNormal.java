package unnamed;

/**
 * Stands in for the HTML parser's normal end tag type: "&lt;/name ...&gt;". The tag's name is the
 * element name.
 */
public final class EndTagTypeNormal extends TagType {
	public static final EndTagTypeNormal TAGS = new EndTagTypeNormal();

	private EndTagTypeNormal() {
		super("normal end tag", "</", ">", false);
	}

	@Override
	public Tag parseAt(Source input, int pos) {
		ParseText text = input.getParseText();
		int nameStart = pos + 2;
		int nameEnd = nameStart;
		while (nameEnd < text.getLength() && StartTagTypeGenericImplementation.isNameChar(text.charAt(nameEnd))) {
			nameEnd++;
		}
		if (nameEnd == nameStart || !Character.isLetter(text.charAt(nameStart))) {
			return null;
		}
		int close = text.indexOf('>', nameEnd, -1);
		return close == -1 ? null : new Tag(input, pos, close + 1, this, text.getText(nameStart, nameEnd).intern());
	}
}
