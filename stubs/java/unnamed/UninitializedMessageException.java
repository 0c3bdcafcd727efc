package unnamed;

/**
 * Stands in for protobuf's UninitializedMessageException: build() of a message missing required
 * fields.
 */
public class UninitializedMessageException extends RuntimeException {
	public final MessageLite message;

	public UninitializedMessageException(MessageLite message) {
		super("Message was missing required fields.");
		this.message = message;
	}
}
