package unnamed;

/**
 * Stands in for the AWS SDK's service exception: an error the service answered, with its message.
 */
public class AmazonServiceException extends RuntimeException {
	public AmazonServiceException(String message) {
		super(message);
	}
}
