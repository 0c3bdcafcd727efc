package unnamed;

/**
 * Stands in for the HTML parser's parse text: the source text read in lower case, with the
 * searches the tag types use. Positions are those of the source.
 */
public class ParseText {
	public final CharSequence text;

	public ParseText(CharSequence text) {
		this.text = text;
	}

	public int getLength() {
		return text.length();
	}

	public char charAt(int index) {
		return Character.toLowerCase(text.charAt(index));
	}

	public String getText(int start, int end) {
		StringBuilder sb = new StringBuilder(end - start);
		for (int i = start; i < end; i++) {
			sb.append(charAt(i));
		}
		return sb.toString();
	}

	/** Position of c from start, searched up to breakAt (-1: to the end); -1 when absent. */
	public int indexOf(char c, int start, int breakAt) {
		int stop = breakAt == -1 ? getLength() : breakAt;
		for (int i = start; i < stop; i++) {
			if (charAt(i) == c) {
				return i;
			}
		}
		return -1;
	}

	/** Position of the lower-case string s from start; -1 when absent. */
	public int indexOf(String s, int start) {
		for (int i = start, last = getLength() - s.length(); i <= last; i++) {
			if (containsAt(s, i)) {
				return i;
			}
		}
		return -1;
	}

	/** Whether the lower-case string s is at pos. */
	public boolean containsAt(String s, int pos) {
		if (pos < 0 || pos + s.length() > getLength()) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (charAt(pos + i) != s.charAt(i)) {
				return false;
			}
		}
		return true;
	}
}
