package unnamed;

/**
 * Stands in for the HTML parser's tag: a segment of one tag type. name is interned.
 */
public class Tag extends Segment {
	private final TagType tagType;
	public final String name;

	public Tag(Source source, int begin, int end, TagType tagType, String name) {
		super(source, begin, end);
		this.tagType = tagType;
		this.name = name;
	}

	/**
	 * The tag at pos: the first registered type whose start delimiter is there and that parses a
	 * tag; when none does, an unregistered tag unless registeredOnly.
	 */
	public static Tag create(Source input, int pos, boolean registeredOnly) {
		ParseText text = input.getParseText();
		for (TagType type : TagType.registered()) {
			if (text.containsAt(type.startDelimiter, pos)) {
				Tag tag = type.parseAt(input, pos);
				if (tag != null) {
					return tag;
				}
			}
		}
		return registeredOnly ? null : AngleTagRule.instance.parseAt(input, pos);
	}

	public TagType getTagType() {
		return tagType;
	}

	/** An unregistered tag is left out of the source's tags. */
	public boolean isIgnored() {
		return tagType == AngleTagRule.instance;
	}

	/** The element of this tag: the tag itself unless it starts a longer element. */
	public Segment getElement() {
		return this;
	}
}
