package unnamed;

/**
 * Stands in for the HTML parser's character reference: the span start..end of a source that decodes
 * to codePoint.
 */
public class AttributeValues extends HtmlSegment {
	public final int codePoint;

	public AttributeValues(CharInput input, int start, int end, int codePoint) {
		super(input, start, end);
		this.codePoint = codePoint;
	}
}
