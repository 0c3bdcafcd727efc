package unnamed;

/**
 * Stands in for protobuf's uninitialized-message exception: build() of a message missing required
 * fields.
 */
public class MessageNotInitializedException extends RuntimeException {
	public final MessageLite message;

	public MessageNotInitializedException(MessageLite message) {
		super("Message was missing required fields.");
		this.message = message;
	}
}
