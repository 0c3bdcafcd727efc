package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the HTML parser's source: the text of a document. parseAll finds its tags from
 * start to end with the registered tag types (the content of script and style elements is not
 * searched for tags); tags and startTags then hold them in order.
 */
public class Source implements CharSequence {
	public final String text;
	public final int count;
	private final ParseText parseText;
	public Tag[] tags;
	public StartTag[] startTags;
	public TagTreeBuilder cache;

	public Source(CharSequence text) {
		this.text = text.toString();
		this.count = this.text.length();
		this.parseText = new ParseText(this.text);
	}

	public ParseText getParseText() {
		return parseText;
	}

	public void parseAll() {
		List<Tag> found = new ArrayList<Tag>();
		int pos = text.indexOf('<');
		while (pos != -1) {
			Tag tag = Tag.create(this, pos, true);
			if (tag == null) {
				pos = text.indexOf('<', pos + 1);
				continue;
			}
			found.add(tag);
			int next = tag.end;
			if (tag.getTagType() == BasicTagTypes.normalStartTag && (tag.name == "script" || tag.name == "style")
					&& !((StartTag) tag).emptyElementTag) {
				int close = parseText.indexOf("</" + tag.name, next);
				next = close == -1 ? count : close;
			}
			pos = text.indexOf('<', next);
		}
		Tag[] all = new Tag[found.size()];
		StartTag[] starts = new StartTag[found.size()];
		cache = new TagTreeBuilder(this);
		cache.collectTokens(found, all, starts);
		int n = 0;
		while (n < all.length && all[n] != null) {
			n++;
		}
		int s = 0;
		while (s < starts.length && starts[s] != null) {
			s++;
		}
		startTags = java.util.Arrays.copyOf(starts, s);
		tags = java.util.Arrays.copyOf(all, n);
	}

	/** Index in tags of the first tag that begins at or after pos. */
	public int nextTagIndex(int pos) {
		int low = 0;
		int high = tags.length;
		while (low < high) {
			int mid = (low + high) >>> 1;
			if (tags[mid].key < pos) {
				low = mid + 1;
			} else {
				high = mid;
			}
		}
		return low;
	}

	@Override
	public int length() {
		return count;
	}

	@Override
	public char charAt(int index) {
		return text.charAt(index);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return text.substring(start, end);
	}

	@Override
	public String toString() {
		return text;
	}
}
