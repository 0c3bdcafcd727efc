package unnamed;

import org.jboss.netty.handler.codec.http.HttpRequest;

/**
 * One forwarded request: as sent upstream, as the browser named it (absolute URI, for the response
 * filter), and whether its response goes through the response filter.
 */
public class PendingWrite {
	public final HttpRequest httpRequest;
	public final HttpRequest originalRequest;
	public final boolean filterResponse;

	public PendingWrite(HttpRequest httpRequest, HttpRequest originalRequest, boolean filterResponse) {
		this.httpRequest = httpRequest;
		this.originalRequest = originalRequest;
		this.filterResponse = filterResponse;
	}
}
