package unnamed;

public final class PHPTagTypes {
	public static final StartTagType PHP_STANDARD = StartTagTypePHPStandard.INSTANCE;
	public static final StartTagType PHP_SHORT = StartTagTypePHPShort.INSTANCE;
	public static final StartTagType PHP_SCRIPT = StartTagTypePHPScript.INSTANCE;
	/**
	 * The three fields are declared before this array, so they are already set when this
	 * initializer reads them; declared after it, they would be null here.
	 */
	public static final TagType[] providers = new TagType[] {
			PHP_STANDARD,
			PHP_SHORT,
			PHP_SCRIPT
	};
	public static final TagType[] tagTypes = providers;
	/** The PHP short tag, which would take over processing instructions. */
	public static final TagType shortTag = PHP_SHORT;
}
