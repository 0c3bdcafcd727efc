package unnamed;

/**
 * Stands in for the HTML parser's PHP script tag type: "&lt;script language="php"&gt; ...
 * &lt;/script&gt;", a server tag.
 */
public final class PhpScriptMatcher extends BlockTag {
	public static final PhpScriptMatcher INSTANCE = new PhpScriptMatcher();

	private PhpScriptMatcher() {
		super("PHP script", "<script language=\"php\">", "</script>", null, true);
	}
}
