package unnamed;

/**
 * Stands in for the HTML parser's tag: a segment of one tag type. name is interned.
 */
public class HtmlTag extends HtmlSegment {
	private final HtmlTagType tagType;
	public final String name;

	public HtmlTag(CharInput source, int begin, int end, HtmlTagType tagType, String name) {
		super(source, begin, end);
		this.tagType = tagType;
		this.name = name;
	}

	/**
	 * The tag at pos: the first registered type whose start delimiter is there and that parses a
	 * tag; when none does, an unregistered tag unless registeredOnly.
	 */
	public static HtmlTag create(CharInput input, int pos, boolean registeredOnly) {
		TextReader text = input.getParseText();
		for (HtmlTagType type : HtmlTagType.registered()) {
			if (text.containsAt(type.startDelimiter, pos)) {
				HtmlTag tag = type.parseAt(input, pos);
				if (tag != null) {
					return tag;
				}
			}
		}
		return registeredOnly ? null : AngleTagRule.instance.parseAt(input, pos);
	}

	public HtmlTagType getTagType() {
		return tagType;
	}

	/** An unregistered tag is left out of the source's tags. */
	public boolean isIgnored() {
		return tagType == AngleTagRule.instance;
	}

	/** The element of this tag: the tag itself unless it starts a longer element. */
	public HtmlSegment getElement() {
		return this;
	}
}
