/*
 * Netty future listener that ignores every completion; the ConnectionHandler passed to the
 * constructor is neither stored nor used.
 */
package unnamed;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

/**
 * A {@code ChannelFutureListener} that does nothing.
 */
public class NoOpChannelFutureListener implements ChannelFutureListener {
	public NoOpChannelFutureListener(ConnectionHandler handler) {
	}

	@Override
	public void operationComplete(ChannelFuture future) {
		// Nothing
	}
}
