package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the HTML parser's generic start tag type. Without attributes a tag runs from its
 * start delimiter to the end found by findEnd; with attributes the start delimiter is followed by a
 * name and attributes up to the point where matches() sees the end of the tag.
 */
public class StartTagTypeGenericImplementation extends StartTagType {

	public StartTagTypeGenericImplementation(String name, String startDelimiter, String endDelimiter, TagType endTagType,
			boolean isServerTag) {
		this(name, startDelimiter, endDelimiter, endTagType, isServerTag, false, false);
	}

	public StartTagTypeGenericImplementation(String name, String startDelimiter, String endDelimiter, TagType endTagType,
			boolean isServerTag, boolean hasAttributes, boolean nameRequired) {
		super(name, startDelimiter, endDelimiter, endTagType, isServerTag, hasAttributes, nameRequired);
	}

	/** The position just past the end delimiter searched from start; -1 (or -2) when there is none. */
	public int findEnd(Source input, int start) {
		int found = input.getParseText().indexOf(endDelimiter, start);
		return found == -1 ? -1 : found + endDelimiter.length();
	}

	/** Whether the attributes of a tag end at offset. */
	public boolean matches(Source input, int offset, boolean isEnd) {
		return input.getParseText().containsAt(endDelimiter, offset);
	}

	static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == ':' || c == '.';
	}

	@Override
	public Tag parseAt(Source input, int pos) {
		ParseText text = input.getParseText();
		int p = pos + startDelimiter.length();
		if (!hasAttributes) {
			int end = findEnd(input, p);
			return end < 0 ? null : new StartTag(input, pos, end, this, startDelimiter.substring(1).intern(), null);
		}
		int length = text.getLength();
		int nameEnd = p;
		while (nameEnd < length && isNameChar(text.charAt(nameEnd))) {
			nameEnd++;
		}
		if (nameRequired && (nameEnd == p || !Character.isLetter(text.charAt(p)))) {
			return null;
		}
		String tagName = (startDelimiter.substring(1) + text.getText(p, nameEnd)).intern();
		List<Attribute> attributes = new ArrayList<Attribute>();
		p = nameEnd;
		while (true) {
			while (p < length && Character.isWhitespace(text.charAt(p))) {
				p++;
			}
			if (p >= length) {
				return null;
			}
			if (matches(input, p, false)) {
				break;
			}
			int nameStart = p;
			char c;
			while (p < length && !Character.isWhitespace(c = text.charAt(p)) && c != '=' && c != '>'
					&& !text.containsAt("/>", p)) {
				p++;
			}
			if (p == nameStart) {
				// a stray character such as '=' or a lone '/'
				p++;
				continue;
			}
			String attributeName = text.getText(nameStart, p);
			String value = "";
			int q = p;
			while (q < length && Character.isWhitespace(text.charAt(q))) {
				q++;
			}
			if (q < length && text.charAt(q) == '=') {
				q++;
				while (q < length && Character.isWhitespace(text.charAt(q))) {
					q++;
				}
				char quote = q < length ? text.charAt(q) : 0;
				if (quote == '"' || quote == '\'') {
					int close = text.indexOf(quote, q + 1, -1);
					if (close == -1) {
						return null;
					}
					value = input.subSequence(q + 1, close).toString();
					p = close + 1;
				} else {
					int valueStart = q;
					while (q < length && !Character.isWhitespace(c = text.charAt(q)) && c != '>') {
						q++;
					}
					value = input.subSequence(valueStart, q).toString();
					p = q;
				}
			}
			attributes.add(new Attribute(attributeName, value));
		}
		int end = text.containsAt("/>", p) ? p + 2 : p + endDelimiter.length();
		return new StartTag(input, pos, end, this, tagName, attributes);
	}
}
