package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the HTML parser's source: the text of a document. parseAll finds its tags from
 * start to end with the registered tag types (the content of script and style elements is not
 * searched for tags); tags and startTags then hold them in order.
 */
public class CharInput implements CharSequence {
	public final String text;
	public final int count;
	private final TextReader parseText;
	public HtmlTag[] tags;
	public HtmlStartTag[] startTags;
	public TagTreeBuilder cache;

	public CharInput(CharSequence text) {
		this.text = text.toString();
		this.count = this.text.length();
		this.parseText = new TextReader(this.text);
	}

	public TextReader getParseText() {
		return parseText;
	}

	public void parseAll() {
		List<HtmlTag> found = new ArrayList<HtmlTag>();
		int pos = text.indexOf('<');
		while (pos != -1) {
			HtmlTag tag = HtmlTag.create(this, pos, true);
			if (tag == null) {
				pos = text.indexOf('<', pos + 1);
				continue;
			}
			found.add(tag);
			int next = tag.end;
			if (tag.getTagType() == BasicTagTypes.normalStartTag && (tag.name == "script" || tag.name == "style")
					&& !((HtmlStartTag) tag).emptyElementTag) {
				int close = parseText.indexOf("</" + tag.name, next);
				next = close == -1 ? count : close;
			}
			pos = text.indexOf('<', next);
		}
		HtmlTag[] all = new HtmlTag[found.size()];
		HtmlStartTag[] starts = new HtmlStartTag[found.size()];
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
