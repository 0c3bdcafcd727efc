package unnamed;

import org.jboss.netty.handler.codec.http.HttpRequest;

/**
 * Looks at a browser request before the proxy forwards it; may change its URI and records its
 * decision through FilterService.setMode.
 */
public interface RequestFilter {
	void filter(HttpRequest request);
}
