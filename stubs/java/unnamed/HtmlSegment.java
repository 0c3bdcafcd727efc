package unnamed;

/**
 * Stands in for the HTML parser's segment: the span key (its begin) .. end of a source.
 */
public class HtmlSegment {
	public final CharInput source;
	public final int key;
	public final int end;

	public HtmlSegment(CharInput source, int begin, int end) {
		this.source = source;
		this.key = begin;
		this.end = end;
	}

	public int length() {
		return end - key;
	}

	@Override
	public String toString() {
		return source.subSequence(key, end).toString();
	}
}
