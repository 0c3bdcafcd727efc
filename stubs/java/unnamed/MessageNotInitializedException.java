package unnamed;

/**
 * Stands in for protobuf's uninitialized-message exception: build() of a message missing required
 * fields.
 */
public class MessageNotInitializedException extends RuntimeException {
	public final Message2 message;

	public MessageNotInitializedException(Message2 message) {
		super("Message was missing required fields.");
		this.message = message;
	}
}
