/*
 * Generic start-tag type registered as "normal" with "<" and ">" delimiters, shared through the
 * single INSTANCE.
 */
package unnamed;

/**
 * The "normal" markup mode.
 */
public final class NormalMarkupMode extends StartTagTypeGenericImplementation {
	public static final NormalMarkupMode INSTANCE = new NormalMarkupMode();

	public NormalMarkupMode() {
		super("normal", "<", ">", EndTagTypeNormal.TAGS, false, true, true);
	}

	@Override
	public boolean matches(Source input, int offset, boolean isEnd) {
		ParseText reader = input.getParseText();
		// Parsed as a || (!isEnd && b): a '>' at offset always matches, and a "/>" at offset
		// matches only when isEnd is false.
		return reader.charAt(offset) == '>'
				|| !isEnd && reader.containsAt("/>", offset);
	}
}
