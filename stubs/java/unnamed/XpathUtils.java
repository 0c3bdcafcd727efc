package unnamed;

import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;

/**
 * Stands in for the AWS SDK's XPath helpers: the text at a path below a node, null when empty.
 */
public final class XpathUtils {
	public static String asString(String path, Node node) {
		try {
			String text = XPathFactory.newInstance().newXPath().evaluate(path, node);
			return text.isEmpty() ? null : text;
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException(path, e);
		}
	}

	public static Float asFloat(String path, Node node) {
		String text = asString(path, node);
		return text == null ? null : Float.valueOf(text.trim());
	}
}
