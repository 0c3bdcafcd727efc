package unnamed;

/**
 * Stands in for the HTML parser's Microsoft conditional comment tag types. defaultType is the
 * downlevel-hidden IF ("&lt;!--[if ...]&gt;"); the validating IF is registered after it, so it is
 * tried first.
 */
public final class MicrosoftConditionalCommentTagTypes {
	public static final StartTagTypeGenericImplementation defaultType = new StartTagTypeGenericImplementation(
			"Microsoft downlevel-hidden conditional comment IF", "<!--[if", "]>", null, false);

	public static final TagType[] tagTypes = {
			defaultType,
			new StartTagTypeGenericImplementation("Microsoft downlevel-hidden conditional comment ENDIF", "<![endif]", "-->", null, false),
			ConditionalCommentIf.IF_COMMENT,
			new StartTagTypeGenericImplementation("Microsoft downlevel-revealed validating conditional comment ENDIF", "<!--<![endif]", "-->", null, false)
	};
}
