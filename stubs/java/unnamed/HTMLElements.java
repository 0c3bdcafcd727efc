package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the HTML parser's element tables (HTML 4.01): every element name, and the
 * inline-level ones.
 */
public final class HTMLElements {
	public static final Set<String> allNames = names("a abbr acronym address applet area b base basefont bdo big"
			+ " blockquote body br button caption center cite code col colgroup dd del dfn dir div dl dt em fieldset"
			+ " font form frame frameset h1 h2 h3 h4 h5 h6 head hr html i iframe img input ins isindex kbd label"
			+ " legend li link map menu meta noframes noscript object ol optgroup option p param pre q s samp script"
			+ " select small span strike strong style sub sup table tbody td textarea tfoot th thead title tr tt u"
			+ " ul var");
	public static final Set<String> inlineNames = names("a abbr acronym applet b basefont bdo big br button cite"
			+ " code del dfn em font i iframe img input ins kbd label map object q s samp script select small span"
			+ " strike strong sub sup textarea tt u var");

	private static Set<String> names(String list) {
		return Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(list.split(" "))));
	}
}
