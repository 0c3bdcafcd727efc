package unnamed;

/**
 * Stands in for the HTML parser's PHP short tag type: "&lt;? ... ?&gt;", a server tag. Registered,
 * it is tried before processing instructions, which start alike.
 */
public final class HostPolicy extends BlockTag {
	public static final HostPolicy INSTANCE = new HostPolicy();

	private HostPolicy() {
		super("PHP short", "<?", "?>", null, true);
	}
}
