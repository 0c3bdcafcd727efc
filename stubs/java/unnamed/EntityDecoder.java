package unnamed;

/**
 * Stands in for the HTML parser's character reference decoding of text.
 */
public final class EntityDecoder {
	/** Largest code point a named reference without ';' may have in text. */
	public static final int MAX_UNTERMINATED = 0xff;

	/**
	 * Decodes the named (&amp;copy;) and numeric (&amp;#169; &amp;#xa9;) references of text and
	 * collapses every run of white space into one space; convertSpaces turns non-breaking spaces into
	 * spaces too.
	 */
	public static String decodeCollapsed(CharSequence text, boolean convertSpaces) {
		Source input = new Source(text);
		StringBuilder out = new StringBuilder(input.count);
		boolean inSpace = false;
		int i = 0;
		while (i < input.count) {
			int codePoint = input.charAt(i);
			int next = i + 1;
			if (codePoint == '&' && next < input.count) {
				CharacterReference reference = input.charAt(next) == '#' ? parseNumeric(input, i)
						: HtmlEntityParser.parseEntity(input, i, MAX_UNTERMINATED);
				if (reference != null) {
					codePoint = reference.codePoint;
					next = reference.end;
				}
			}
			if (convertSpaces && codePoint == 0xa0) {
				codePoint = ' ';
			}
			if (Character.isWhitespace(codePoint)) {
				if (!inSpace) {
					out.append(' ');
				}
				inSpace = true;
			} else {
				out.appendCodePoint(codePoint);
				inSpace = false;
			}
			i = next;
		}
		return out.toString();
	}

	/** The numeric reference at start ('&amp;#' there), ';' optional; null when none is there. */
	static CharacterReference parseNumeric(Source input, int start) {
		int pos = start + 2;
		boolean hex = pos < input.count && (input.charAt(pos) == 'x' || input.charAt(pos) == 'X');
		if (hex) {
			pos++;
		}
		int digitsStart = pos;
		long value = 0;
		while (pos < input.count && Character.digit(input.charAt(pos), hex ? 16 : 10) != -1 && value <= Character.MAX_CODE_POINT) {
			value = value * (hex ? 16 : 10) + Character.digit(input.charAt(pos), hex ? 16 : 10);
			pos++;
		}
		if (pos == digitsStart || value > Character.MAX_CODE_POINT) {
			return null;
		}
		int end = pos < input.count && input.charAt(pos) == ';' ? pos + 1 : pos;
		return new CharacterReference(input, start, end, (int) value);
	}
}
