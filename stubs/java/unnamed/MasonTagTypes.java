package unnamed;

/**
 * Stands in for the HTML parser's Mason tag types: server tags whose content is code.
 */
public final class MasonTagTypes {
	public static final TagType[] tagTypes = {
			new StartTagTypeGenericImplementation("Mason substitution or block", "<%", "%>", null, true),
			new StartTagTypeGenericImplementation("Mason component call", "<&", "&>", null, true)
	};
}
