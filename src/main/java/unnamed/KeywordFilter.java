/*
 * Inspects proxied HTTP responses and replaces page bodies with a block page when filtering rules
 * match. shouldProcess filters only when realtime filtering is on, the user agent looks like a
 * browser, and the URI is neither a safe host nor a blocked extension. filter then lets the active
 * domain through. In whitelist-only mode it blocks every response that is not a web resource.
 * Otherwise it reduces textual content to plain words, matches them against the keyword index, and
 * on any hit substitutes the block HTML, resets Content-Length and records the address in
 * FilterService.
 */
package unnamed;

import android.util.Log;

import zalroto.zalroto.service.FilterService;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;

public class KeywordFilter implements ResponseFilter {

    // 1 MB (1024 * 1024)
    private static final int MAX_CONTENT_SIZE = 1024*1024;

    /**
     * The service argument is not kept; all state is read from FilterService statics.
     */
    public KeywordFilter(final FilterService app) {
    }

    @Override
    public boolean shouldProcess(final HttpRequest httpRequest) {
        if (!FilterService.realtimeFilter) {
            return false;
        }

        String userAgent = httpRequest.getHeader("User-Agent");
        // Only requests whose User-Agent begins with "Mozilla/5.0" are filtered; a missing or
        // empty header skips filtering.
        if (userAgent == null || userAgent.length() == 0
                || !userAgent.startsWith("Mozilla/5.0")) {
            return false;
        }

        String uri = httpRequest.getUri().toLowerCase();

        // The whole lowercased URI is compared against the list, so only an exact match is
        // exempted.
        final List<String> safeHosts = Arrays.asList(AppConfigDefaults.SAFE_HOSTS);
        if (safeHosts.contains(uri)) {
            return false;
        }

        // Extensions are matched against the full URI, query string included. With an extension e,
        // a URI ending in ".e" is skipped, but one ending in ".e?x=1" is still processed.
        for (int i=0; i < FilterService.blockedFileExtensions.length; i++) {
            final String fileExtension = "." + FilterService.blockedFileExtensions[i];
            if (uri.endsWith(fileExtension))
                return false;
        }

        return true;
    }

    @Override
    public HttpResponse filter(final HttpRequest httpRequest, final HttpResponse receivedResponse) {
        if (httpRequest != null) {
            final HttpResponse resp = receivedResponse;
            final HttpRequest req = httpRequest;

            final String host = req.getHeader("Host");
            final String lowerHost = host.toLowerCase();

            // Hosts ending with the active domain pass unchanged, so any suffix match, including
            // subdomains, is exempt; an empty active domain turns this exemption off.
            if (FilterService.activeDomain.length() > 0 && lowerHost.toLowerCase().endsWith(FilterService.activeDomain.toLowerCase())) {
                return resp;
            }

            final String contentType = resp.getHeader("Content-Type");
            Charset charset = null;
            // A charset name the detector rejects is only logged and is treated like no charset,
            // which falls back to UTF-8 below.
            try {
                charset = CharsetDetector.getCharset(resp);
            } catch (IllegalCharsetNameException exception) {
                Log.w("KeywordFilter", new StringBuilder("Charset not supported - ").append(exception.getMessage()).toString());
            }
            if (charset == null) {
                charset = Charset.forName("utf-8");
            }
            final String uri = req.getUri();

            // path drops the query string, so "/p?q=1" gives "/p". Because the test is index > 0,
            // a '?' at position 0 keeps the whole URI as path.
            final int index = uri.indexOf('?');

            final String path;
            if (index>0) {
                path = uri.substring(0, index);
            } else {
                path = uri;
            }

            // In whitelist-only mode, every response not classed as a web resource gets the block
            // page without any keyword check.
            final boolean whitelistOnly = AppSettings.getBoolean("whitelist_only");
            if (whitelistOnly) {
                final boolean isMedia = FilterService.isWebResource(contentType);
                if (isMedia) {
                    return resp;
                }

                final ChannelBuffer replacement = ChannelBuffers.copiedBuffer(FilterService.blockHtmlContent, charset);

                try {
                    // Content-Length is taken from the byte length in the response charset, so it
                    // matches the copied buffer. If the charset name is unsupported, only a log is
                    // written and the old header stays.
                    HttpHeaders.setContentLength(resp, FilterService.blockHtmlContent.getBytes(charset.name()).length);
                } catch (UnsupportedEncodingException e) {
                    Log.e("KeywordFilter", "Unsupported encoding from http response filtering");
                }

                resp.setContent(replacement);

                final String address = uri.substring(uri.indexOf(':')+3);
                FilterService.keywordBlockedPages.add(address);

                return resp;
            }

            // A missing Content-Type falls through to keyword scanning; a present one must contain
            // one of the four textual types to be scanned.
            if (contentType != null) {
                if (!contentType.contains("text/html") && !contentType.contains("text/plain")
                        && !contentType.contains("application/wml+xml") && !contentType.contains("application/xhtml+xml")) {
                    return resp;
                }
            }

            // Unlike shouldProcess, this check uses the path without the query string and keeps
            // its original case.
            for (int i=0; i < FilterService.blockedFileExtensions.length; i++) {
                final String extension = new StringBuilder(".").append(FilterService.blockedFileExtensions[i]).toString();
                if (path.endsWith(extension))
                    return resp;
            }
            // The whole body is lowercased before parsing, so the keyword match only ever sees
            // lowercase text.
            final String html = resp.getContent().toString(charset).toLowerCase();

            // Tag types are registered before each parse. The PHP short tag is deregistered
            // after the PHP loop, because registering again in that loop would restore it.
            for (final TagType tagType : MicrosoftConditionalCommentTagTypes.tagTypes) {
                tagType.register();
            }
            for (final TagType tagType : PHPTagTypes.tagTypes) {
                tagType.register();
            }
            PHPTagTypes.shortTag.deregister();
            for (final TagType tagType : MasonTagTypes.tagTypes) {
                tagType.register();
            }

            // Walks every parsed segment inline instead of asking the extractor for its text: text
            // nodes are copied, tags add spaces, and permitted attribute values are appended.
            final Source htmlInput = new Source(html);
            htmlInput.parseAll();
            final TextExtractor extractor = new TextExtractor(htmlInput);
            extractor.includeAttributes = true;
            final Segment segment = extractor.segment;
            final boolean convertSpaces = extractor.convertSpaces;
            final boolean includeAttributes = extractor.includeAttributes;
            final boolean excludeNonHtml = extractor.excludeNonHtml;
            final StringBuilder text = new StringBuilder(segment.length());
            final SegmentIterator nodes = new SegmentIterator(segment);
            while (nodes.hasNext()) {
                final Segment node = nodes.next();
                if (node instanceof Tag) {
                    final Tag tag = (Tag) node;
                    // server-side tags are skipped together with their content
                    if (tag.getTagType().isServerTag) {
                        final Segment element = tag.getElement();
                        if (element != null) {
                            final int end = element.end;
                            // Skips forward only when the element extends past the tag itself.
                            if (end > tag.end) {
                                nodes.skipTo(end);
                            }
                        }
                        continue;
                    }
                    if (tag.getTagType() == BasicTagTypes.normalStartTag) {
                        final StartTag startTag = (StartTag) tag;
                        final String name = tag.name;
                        // tag names are interned, so identity comparison is used
                        if (name == "script" || name == "style") {
                            // Script and style bodies are skipped with their content, so that code
                            // never reaches keyword matching.
                            nodes.skipTo(startTag.getElement().end);
                            continue;
                        }
                        extractor.checkStartTag(startTag);
                        // When excludeNonHtml is set, an element whose name is not a known HTML
                        // element is skipped together with its content.
                        if (excludeNonHtml && !HTMLElements.allNames.contains(tag.name)) {
                            nodes.skipTo(startTag.getElement().end);
                            continue;
                        }
                        // includeAttributes was set true above, so each attribute the extractor
                        // allows is appended with a space on each side.
                        if (includeAttributes) {
                            for (final Attribute attribute : startTag.attributes) {
                                if (extractor.includeAttribute(startTag, attribute)) {
                                    text.append(' ');
                                    text.append(attribute.value);
                                    text.append(' ');
                                }
                            }
                        }
                    }
                    final String tagName = tag.name;
                    // A space is added at br, and at any start or end tag whose name is not
                    // inline, so words in adjacent blocks do not run together.
                    if (tagName == "br" || !HTMLElements.inlineNames.contains(tagName)) {
                        text.append(' ');
                    }
                } else {
                    text.append(node);
                }
            }

            // Decodes entities, turns every non-word character into a space and pads both ends.
            // For example, "don't stop" becomes " don t stop ", so the first and last words are
            // also bounded by spaces.
            final String parsedhtml = StringUtils.concat(" ", EntityDecoder.decodeCollapsed(text, convertSpaces).replaceAll("\\W", " "), " ");
            final Collection matches = KeywordIndex.instance.match(parsedhtml);

            // Repeated keywords are collapsed, though below only whether the list is non-empty is
            // used.
            List<String> keywords = new ArrayList<String>();
            for (final KeywordMatch match : (Collection<KeywordMatch>) matches) {
                final String keyword = match.keyword;
                if (!keywords.contains(keyword))
                    keywords.add(keyword);
            }

            // The replacement is the block HTML followed by a notice paragraph; it is built even
            // when nothing matched.
            final String replacementhtml = StringUtils.appendAndGet(new StringBuilder(), FilterService.blockHtmlContent, "<p>Blocked due to keywords</p>");

            // A single keyword match is enough to block the page.
            if (keywords.size()>0) {
                final ChannelBuffer replacement = ChannelBuffers.copiedBuffer(replacementhtml, charset);

                try {
                    HttpHeaders.setContentLength(resp, replacementhtml.getBytes(charset.name()).length);
                } catch (UnsupportedEncodingException e) {
                    Log.e("KeywordFilter", "Unsupported encoding from http response filtering");
                }

                resp.setContent(replacement);

                final String address = uri.substring(uri.indexOf(':')+3);
                FilterService.keywordBlockedPages.add(address);
            }
        }

        // Returns the same response object in every case. A blocked page was modified in place,
        // and a null request leaves it untouched.
        return receivedResponse;
    }

    @Override
    public int getMaxSize() {
        return MAX_CONTENT_SIZE;
    }

}
