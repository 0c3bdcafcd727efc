package unnamed;

/**
 * Stands in for the HTML parser's segment: the span key (its begin) .. end of a source.
 */
public class Segment {
	public final Source source;
	public final int key;
	public final int end;

	public Segment(Source source, int begin, int end) {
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
