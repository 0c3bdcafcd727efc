package unnamed;

/**
 * Stands in for the HTML parser's basic tag types, always registered: end tags, comments, markup
 * declarations, CDATA sections, processing instructions and normal start tags.
 */
public final class BasicTagTypes {
	public static final SpecKey normalStartTag = NormalMarkupMode.INSTANCE;
	public static final BlockTag comment = new BlockTag("comment", "<!--", "-->", null, false);

	static final HtmlTagType[] basicTypes = {
			ScriptTags.TAGS,
			comment,
			new BlockTag("markup declaration", "<!", ">", null, false),
			new BlockTag("CDATA section", "<![cdata[", "]]>", null, false),
			new BlockTag("processing instruction", "<?", "?>", null, false),
			normalStartTag
	};
}
