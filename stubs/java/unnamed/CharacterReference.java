package unnamed;

/**
 * Stands in for the HTML parser's character reference: the span start..end of a source that decodes
 * to codePoint.
 */
public class CharacterReference extends Segment {
	public final int codePoint;

	public CharacterReference(Source input, int start, int end, int codePoint) {
		super(input, start, end);
		this.codePoint = codePoint;
	}
}
