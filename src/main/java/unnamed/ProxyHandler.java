package unnamed;

import java.net.InetSocketAddress;
import java.util.Map;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.ClientSocketChannelFactory;
import org.jboss.netty.handler.codec.http.DefaultHttpRequest;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpClientCodec;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpMethod;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.util.CharsetUtil;

import zalroto.zalroto.e.WebData;
import zalroto.zalroto.service.FilterService;

/**
 * The browser side of one proxy connection. A request goes through the request filter: a blocked
 * one is answered with the block page, any other is sent to the host the request names (its
 * absolute URI, else its Host header), and the answer comes back through ConnectionHandler. A
 * CONNECT is tunnelled when HttpConnectFilter forwards it. Browser requests are recorded as web
 * history; one whose response is filtered, as blocked when the response filter replaced its page.
 */
public class ProxyHandler extends SimpleChannelUpstreamHandler {
	public final RequestFilter requestFilter;
	public final ResponseFilter responseFilter;
	public final ClientSocketChannelFactory clientFactory;
	/** The channel to the upstream host; once tunnel is set, raw bytes are relayed to it. */
	public volatile Channel outbound;
	public volatile boolean tunnel;

	public ProxyHandler(RequestFilter requestFilter, ResponseFilter responseFilter, ClientSocketChannelFactory clientFactory) {
		this.requestFilter = requestFilter;
		this.responseFilter = responseFilter;
		this.clientFactory = clientFactory;
	}

	/** Answers the CONNECT with 200 and turns the browser connection into a raw byte relay. */
	public static void forwardConnect(ProxyHandler handler, ChannelHandlerContext ctx, HttpRequest request, Channel outbound) {
		handler.tunnel = true;
		Channel browser = ctx.getChannel();
		browser.write(new DefaultHttpResponse(HttpVersion.HTTP_1_1, new HttpResponseStatus(200, "Connection established")));
		ChannelPipeline pipeline = ctx.getPipeline();
		pipeline.remove(HttpRequestDecoder.class);
		pipeline.remove(HttpChunkAggregator.class);
		pipeline.remove(HttpResponseEncoder.class);
		browser.setReadable(true);
	}

	public static void closeOnFlush(Channel channel) {
		if (channel.isConnected()) {
			channel.write(ChannelBuffers.EMPTY_BUFFER).addListener(ChannelFutureListener.CLOSE);
		}
	}

	@Override
	public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) {
		FilterService.channels.add(e.getChannel());
	}

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
		if (tunnel) {
			outbound.write(e.getMessage());
			return;
		}
		HttpRequest request = (HttpRequest) e.getMessage();
		String uri = request.getUri();
		String target = request.getHeader("Host");
		if (request.getMethod() == HttpMethod.CONNECT) {
			if (target == null) {
				request.setHeader("Host", uri);
			}
			connect(ctx, request, uri, 443, null);
			return;
		}
		// a request to a proxy names the host in its URI: it is forwarded there with the path only
		int scheme = uri.indexOf("://");
		if (scheme > 0) {
			int slash = uri.indexOf('/', scheme + 3);
			target = slash < 0 ? uri.substring(scheme + 3) : uri.substring(scheme + 3, slash);
			request.setUri(slash < 0 ? "/" : uri.substring(slash));
			if (request.getHeader("Host") == null) {
				request.setHeader("Host", target);
			}
		}
		if (target == null) {
			answer(ctx.getChannel(), HttpResponseStatus.BAD_REQUEST, "");
			return;
		}
		int mode;
		String page;
		synchronized (FilterService.class) {
			FilterService.setMode(2, "", "");
			if (AppSettings.isServicesStarted() && AppSettings.getBoolean("filter")) {
				requestFilter.filter(request);
			}
			mode = FilterService.mode;
			page = FilterService.blockPage();
		}
		if (mode == 0) {
			recordVisit(request, mode);
			answer(ctx.getChannel(), HttpResponseStatus.OK, page);
			return;
		}
		HttpRequest original = new DefaultHttpRequest(request.getProtocolVersion(), request.getMethod(),
				"http://" + request.getHeader("Host") + request.getUri());
		for (Map.Entry<String, String> header : request.getHeaders()) {
			original.addHeader(header.getKey(), header.getValue());
		}
		boolean filterResponse = mode == 3 && responseFilter.shouldProcess(original);
		if (!filterResponse) {
			// a filtered response is recorded once the response filter has looked at it
			recordVisit(request, mode);
		}
		request.removeHeader("Proxy-Connection");
		request.setHeader("Connection", "close");
		if (filterResponse) {
			// the response filter reads the body as text
			request.removeHeader("Accept-Encoding");
		}
		connect(ctx, request, target, 80, new PendingWrite(request, original, filterResponse));
	}

	/**
	 * Opens the channel to host[:port]; once it is open HttpConnectFilter writes the request or
	 * decides about the tunnel. A CONNECT it does not forward is left unanswered.
	 */
	public void connect(final ChannelHandlerContext ctx, final HttpRequest request, String target, int port, PendingWrite pending) {
		final Channel browser = ctx.getChannel();
		String host = target;
		int colon = target.lastIndexOf(':');
		if (colon > 0 && colon > target.lastIndexOf(']')) {
			host = target.substring(0, colon);
			port = Integer.parseInt(target.substring(colon + 1));
		}
		browser.setReadable(false);
		ClientBootstrap bootstrap = new ClientBootstrap(clientFactory);
		ChannelPipeline pipeline = bootstrap.getPipeline();
		if (pending != null) {
			pipeline.addLast("codec", new HttpClientCodec());
			if (pending.filterResponse) {
				pipeline.addLast("aggregator", new HttpChunkAggregator(responseFilter.getMaxSize()));
			}
		}
		pipeline.addLast("handler", new ConnectionHandler(responseFilter, browser, pending));
		bootstrap.connect(new InetSocketAddress(host, port)).addListener(new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) {
				if (!future.isSuccess()) {
					answer(browser, HttpResponseStatus.BAD_GATEWAY, "");
					return;
				}
				outbound = future.getChannel();
				FilterService.channels.add(outbound);
				new HttpConnectFilter(ProxyHandler.this, request, ctx).filterConnect(future);
				if (request.getMethod() == HttpMethod.CONNECT && !tunnel) {
					outbound.close();
				}
			}
		});
	}

	/** Browser requests (not images, scripts ...) are kept as web history. */
	public static void recordVisit(HttpRequest request, int mode) {
		String userAgent = request.getHeader("User-Agent");
		if (userAgent == null || !(userAgent.startsWith("Mozilla/5.0") || userAgent.startsWith("Opera/"))) {
			return;
		}
		String path = request.getUri().toLowerCase();
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		for (String extension : FilterService.blockedFileExtensions) {
			if (path.endsWith("." + extension)) {
				return;
			}
		}
		String site = request.getHeader("Host").toLowerCase() + request.getUri();
		SqlStore.getInstance(AppSettings.context).insertWebHistory(new WebData(String.valueOf(AppSettings.getDeviceId()),
				mode == 0 ? "Blocked" : "Allowed", System.currentTimeMillis(), site));
	}

	public static void answer(Channel browser, HttpResponseStatus status, String html) {
		HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, status);
		ChannelBuffer body = ChannelBuffers.copiedBuffer(html, CharsetUtil.UTF_8);
		response.setHeader("Content-Type", "text/html; charset=utf-8");
		response.setHeader("Connection", "close");
		HttpHeaders.setContentLength(response, body.readableBytes());
		response.setContent(body);
		browser.write(response).addListener(ChannelFutureListener.CLOSE);
	}

	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
		if (outbound != null) {
			closeOnFlush(outbound);
		}
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
		e.getChannel().close();
	}
}
