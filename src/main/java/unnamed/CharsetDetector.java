package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.handler.codec.http.HttpResponse;

/**
 * Finds the charset of an HTTP response: the charset of its Content-Type header, else the one a meta
 * tag names in the first KB of the body; null when neither names one.
 */
public final class CharsetDetector {
	private static final Pattern HEADER_CHARSET = Pattern.compile("charset\\s*=\\s*\"?([^\\s;\"]+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern META_CHARSET = Pattern.compile("<meta[^>]*?charset\\s*=\\s*[\"']?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);
	private static final int META_SCAN_SIZE = 1024;

	/** Throws IllegalCharsetNameException for a name that is illegal or not supported here. */
	public static Charset getCharset(HttpResponse response) {
		String name = find(HEADER_CHARSET, response.getHeader("Content-Type"));
		ChannelBuffer content = response.getContent();
		if (name == null && content != null) {
			int length = Math.min(content.readableBytes(), META_SCAN_SIZE);
			name = find(META_CHARSET, content.toString(content.readerIndex(), length, Charset.forName("ISO-8859-1")));
		}
		if (name == null) {
			return null;
		}
		if (!Charset.isSupported(name)) {
			throw new IllegalCharsetNameException(name);
		}
		return Charset.forName(name);
	}

	private static String find(Pattern pattern, String text) {
		if (text == null) {
			return null;
		}
		Matcher matcher = pattern.matcher(text);
		return matcher.find() ? matcher.group(1) : null;
	}
}
