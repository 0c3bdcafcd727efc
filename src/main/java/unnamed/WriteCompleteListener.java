package unnamed;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

/**
 * Runs when a request has been written to the upstream host; a failed write closes that channel.
 */
public class WriteCompleteListener implements ChannelFutureListener {
	public WriteCompleteListener(HttpConnectFilter filter) {
	}

	@Override
	public void operationComplete(ChannelFuture channelFuture) {
		if (!channelFuture.isSuccess()) {
			channelFuture.getChannel().close();
		}
	}
}
