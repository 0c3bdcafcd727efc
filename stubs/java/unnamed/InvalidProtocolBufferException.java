package unnamed;

import java.io.IOException;

/**
 * Stands in for protobuf's exception for bytes that are not a valid message.
 */
public class InvalidProtocolBufferException extends IOException {
	public InvalidProtocolBufferException(String message) {
		super(message);
	}
}
