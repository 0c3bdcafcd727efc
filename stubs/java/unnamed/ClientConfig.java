// Stand-in for the AWS SDK's ClientConfiguration (the web filter's SimpleDB category lookup sets
// its protocol); the other library copies only pass it around.
package unnamed;

public class ClientConfig {
	public Protocol protocol = Protocol.HTTPS;

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}
}
