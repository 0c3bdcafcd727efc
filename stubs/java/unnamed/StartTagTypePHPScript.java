package unnamed;

/**
 * Stands in for the HTML parser's PHP script tag type: "&lt;script language="php"&gt; ...
 * &lt;/script&gt;", a server tag.
 */
public final class StartTagTypePHPScript extends StartTagTypeGenericImplementation {
	public static final StartTagTypePHPScript INSTANCE = new StartTagTypePHPScript();

	private StartTagTypePHPScript() {
		super("PHP script", "<script language=\"php\">", "</script>", null, true);
	}
}
