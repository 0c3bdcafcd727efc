package unnamed;

/**
 * Stands in for the HTML parser's text extractor settings over a parsed source: convertSpaces turns
 * non-breaking spaces into spaces, includeAttributes adds the values of the attributes
 * includeAttribute accepts, excludeNonHtml leaves out elements that are not HTML.
 */
public class TextExtractor {
	public final Segment segment;
	public boolean convertSpaces = true;
	public boolean includeAttributes = false;
	public boolean excludeNonHtml = false;

	public TextExtractor(Source source) {
		this.segment = new Segment(source, 0, source.count);
	}

	/** Whether the element of startTag is left out of the text; none is by default. */
	public boolean checkStartTag(StartTag startTag) {
		return false;
	}

	/** title, alt, label and summary, and the content of a meta tag, are text a reader sees. */
	public boolean includeAttribute(StartTag startTag, Attribute attribute) {
		String name = attribute.name;
		return name.equals("title") || name.equals("alt") || name.equals("label") || name.equals("summary")
				|| (name.equals("content") && startTag.name == "meta");
	}
}
