package unnamed;

/**
 * Stands in for the HTML parser's Mason tag types: server tags whose content is code.
 */
public final class ScriptRegistry {
	public static final HtmlTagType[] tagTypes = {
			new BlockTag("Mason substitution or block", "<%", "%>", null, true),
			new BlockTag("Mason component call", "<&", "&>", null, true)
	};
}
