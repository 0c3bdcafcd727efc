package unnamed;

/**
 * Stands in for the HTML parser's PHP short tag type: "&lt;? ... ?&gt;", a server tag. Registered,
 * it is tried before processing instructions, which start alike.
 */
public final class StartTagTypePHPShort extends StartTagTypeGenericImplementation {
	public static final StartTagTypePHPShort INSTANCE = new StartTagTypePHPShort();

	private StartTagTypePHPShort() {
		super("PHP short", "<?", "?>", null, true);
	}
}
