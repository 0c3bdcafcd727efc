package unnamed;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.http.HttpResponse;

/**
 * The upstream side of one proxy connection: hands what the host sends back to the browser, a
 * response through the response filter when its request asked for that. Without a pending
 * request it relays the raw bytes of a CONNECT tunnel.
 */
public class ConnectionHandler extends SimpleChannelUpstreamHandler {
	public final ResponseFilter responseFilter;
	public final Channel browser;
	public final PendingWrite pending;
	public volatile boolean connected;

	public ConnectionHandler(ResponseFilter responseFilter, Channel browser, PendingWrite pending) {
		this.responseFilter = responseFilter;
		this.browser = browser;
		this.pending = pending;
	}

	@Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
		Object message = e.getMessage();
		if (pending == null) {
			browser.write(message).addListener(new NoOpChannelFutureListener(this));
			return;
		}
		if (message instanceof HttpResponse) {
			HttpResponse response = (HttpResponse) message;
			if (pending.filterResponse) {
				ChannelBuffer page = response.getContent();
				response = responseFilter.filter(pending.originalRequest, response);
				ProxyHandler.recordVisit(pending.httpRequest, response.getContent() == page ? 3 : 0);
			}
			// one request per browser connection: it is closed when the host closes
			response.setHeader("Connection", "close");
			message = response;
		}
		browser.write(message).addListener(new WriteLogListener(pending));
	}

	/** A channel that never connected leaves the browser to ProxyHandler's error answer. */
	@Override
	public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
		if (connected) {
			ProxyHandler.closeOnFlush(browser);
		}
	}

	@Override
	public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) {
		connected = true;
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
		e.getChannel().close();
	}
}
