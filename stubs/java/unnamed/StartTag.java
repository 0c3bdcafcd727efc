package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Stands in for the HTML parser's start tag. Its element runs to the matching end tag (same name,
 * nesting counted) when its type has an end tag type and it is not written "/>"; otherwise, or when
 * no end tag matches, the element is the tag alone.
 */
public class StartTag extends Tag {
	public final List<Attribute> attributes;
	public final boolean emptyElementTag;
	private Segment element;

	public StartTag(Source source, int begin, int end, StartTagType tagType, String name, List<Attribute> attributes) {
		super(source, begin, end, tagType, name);
		this.attributes = attributes != null ? attributes : Collections.<Attribute>emptyList();
		this.emptyElementTag = source.getParseText().containsAt("/>", end - 2);
	}

	@Override
	public Segment getElement() {
		if (element == null) {
			element = new Segment(source, key, elementEnd());
		}
		return element;
	}

	private int elementEnd() {
		TagType endTagType = ((StartTagType) getTagType()).endTagType;
		if (endTagType == null || emptyElementTag || source.tags == null) {
			return end;
		}
		int depth = 0;
		for (int i = source.nextTagIndex(end); i < source.tags.length; i++) {
			Tag tag = source.tags[i];
			if (tag.name != name) {
				continue;
			}
			if (tag.getTagType() == endTagType) {
				if (depth == 0) {
					return tag.end;
				}
				depth--;
			} else if (tag.getTagType() == getTagType() && !((StartTag) tag).emptyElementTag) {
				depth++;
			}
		}
		return end;
	}
}
