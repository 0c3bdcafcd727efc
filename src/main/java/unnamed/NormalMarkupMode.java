package unnamed;

/**
 * The "normal" markup mode.
 */
public final class NormalMarkupMode extends BlockTag {
	public static final NormalMarkupMode INSTANCE = new NormalMarkupMode();

	public NormalMarkupMode() {
		super("normal", "<", ">", ScriptTags.TAGS, false, true, true);
	}

	@Override
	public boolean matches(CharInput input, int offset, boolean isEnd) {
		TextReader reader = input.getParseText();
		return reader.charAt(offset) == '>'
				|| !isEnd && reader.containsAt("/>", offset);
	}
}
