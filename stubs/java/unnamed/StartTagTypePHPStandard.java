package unnamed;

/**
 * Stands in for the HTML parser's PHP standard tag type: "&lt;?php ... ?&gt;", a server tag.
 */
public final class StartTagTypePHPStandard extends StartTagTypeGenericImplementation {
	public static final StartTagTypePHPStandard INSTANCE = new StartTagTypePHPStandard();

	private StartTagTypePHPStandard() {
		super("PHP standard", "<?php", "?>", null, true);
	}
}
