package unnamed;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

/**
 * Runs when a request has been written to the upstream host; a failed write closes that channel.
 */
public class WriteCompleteListener implements ChannelFutureListener {
	public final HttpConnectFilter filter;

	public WriteCompleteListener(HttpConnectFilter filter) {
		this.filter = filter;
	}

	@Override
	public void operationComplete(ChannelFuture channelFuture) {
		new StringBuilder("Finished write: ").append(channelFuture)
				.append(" to: ").append(filter.request.getMethod())
				.append(" ").append(filter.request.getUri());
		if (!channelFuture.isSuccess()) {
			channelFuture.getChannel().close();
		}
	}
}
