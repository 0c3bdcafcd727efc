package unnamed;

/**
 * Stands in for the HTML parser's basic tag types, always registered: end tags, comments, markup
 * declarations, CDATA sections, processing instructions and normal start tags.
 */
public final class BasicTagTypes {
	public static final StartTagType normalStartTag = NormalMarkupMode.INSTANCE;
	public static final StartTagTypeGenericImplementation comment = new StartTagTypeGenericImplementation("comment", "<!--", "-->", null, false);

	static final TagType[] basicTypes = {
			EndTagTypeNormal.TAGS,
			comment,
			new StartTagTypeGenericImplementation("markup declaration", "<!", ">", null, false),
			new StartTagTypeGenericImplementation("CDATA section", "<![cdata[", "]]>", null, false),
			new StartTagTypeGenericImplementation("processing instruction", "<?", "?>", null, false),
			normalStartTag
	};
}
