package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stands in for the HTML parser's node iterator: the tags of a parsed segment and the plain text
 * segments between them, in order. skipTo continues at a later position.
 */
public final class SegmentIterator implements Iterator<Segment> {
	private final Segment segment;
	private final Source source;
	private int pos;
	private int tagIndex;

	public SegmentIterator(Segment segment) {
		this.segment = segment;
		this.source = segment.source;
		skipTo(segment.key);
	}

	public void skipTo(int position) {
		pos = position;
		tagIndex = source.nextTagIndex(position);
	}

	@Override
	public boolean hasNext() {
		return pos < segment.end;
	}

	@Override
	public Segment next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		Tag tag = tagIndex < source.tags.length ? source.tags[tagIndex] : null;
		if (tag != null && tag.key == pos) {
			tagIndex++;
			pos = tag.end;
			return tag;
		}
		int textEnd = Math.min(tag != null ? tag.key : source.count, segment.end);
		Segment text = new Segment(source, pos, textEnd);
		pos = textEnd;
		return text;
	}
}
