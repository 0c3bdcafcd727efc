package unnamed;

/**
 * Stands in for the AWS SDK's service exception: an error the service answered, with its error code
 * and request id.
 */
public class AmazonServiceException extends RuntimeException {
	public String errorCode;
	public String requestId;

	public AmazonServiceException(String message) {
		super(message);
	}

	public String getErrorCode() {
		return errorCode;
	}
}
