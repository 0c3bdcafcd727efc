package unnamed;

/**
 * Stands in for the HTML parser's PHP standard tag type: "&lt;?php ... ?&gt;", a server tag.
 */
public final class ActivityPolicy extends BlockTag {
	public static final ActivityPolicy INSTANCE = new ActivityPolicy();

	private ActivityPolicy() {
		super("PHP standard", "<?php", "?>", null, true);
	}
}
