/*
 * Netty channel future listener for a pending write that, on completion, assembles a message
 * naming the future and the HTTP request's method and URI.
 */
package unnamed;

import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

public class WriteLogListener implements ChannelFutureListener {
    public final PendingWrite request;

    public WriteLogListener(PendingWrite request) {
        this.request = request;
    }

    @Override
    public void operationComplete(ChannelFuture channelFuture) {
        new StringBuilder("Finished write: ").append(channelFuture)
                .append(" to: ").append(request.httpRequest.getMethod())
                .append(" ").append(request.httpRequest.getUri());
    }
}
