package unnamed;

/**
 * Stands in for the HTML parser's normal end tag type: "&lt;/name ...&gt;". The tag's name is the
 * element name.
 */
public final class ScriptTags extends HtmlTagType {
	public static final ScriptTags TAGS = new ScriptTags();

	private ScriptTags() {
		super("normal end tag", "</", ">", false);
	}

	@Override
	public HtmlTag parseAt(CharInput input, int pos) {
		TextReader text = input.getParseText();
		int nameStart = pos + 2;
		int nameEnd = nameStart;
		while (nameEnd < text.getLength() && BlockTag.isNameChar(text.charAt(nameEnd))) {
			nameEnd++;
		}
		if (nameEnd == nameStart || !Character.isLetter(text.charAt(nameStart))) {
			return null;
		}
		int close = text.indexOf('>', nameEnd, -1);
		return close == -1 ? null : new HtmlTag(input, pos, close + 1, this, text.getText(nameStart, nameEnd).intern());
	}
}
