package unnamed;

import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;

/**
 * Looks at a whole response (at most getMaxSize bytes) before the proxy hands it to the browser.
 */
public interface ResponseFilter {
	boolean shouldProcess(HttpRequest request);

	HttpResponse filter(HttpRequest request, HttpResponse response);

	int getMaxSize();
}
