package unnamed;

public final class ProviderRegistry {
	public static final SpecKey primaryProvider = ActivityPolicy.INSTANCE;
	public static final SpecKey secondaryProvider = HostPolicy.INSTANCE;
	public static final SpecKey tertiaryProvider = PhpScriptMatcher.INSTANCE;
	/**
	 * The three fields are declared before this array, so they are already set when this
	 * initializer reads them; declared after it, they would be null here.
	 */
	public static final HtmlTagType[] providers = new HtmlTagType[] {
			primaryProvider,
			secondaryProvider,
			tertiaryProvider
	};
	public static final HtmlTagType[] tagTypes = providers;
	/** The PHP short tag, which would take over processing instructions. */
	public static final HtmlTagType shortTag = secondaryProvider;
}
