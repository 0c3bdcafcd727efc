package unnamed;

import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Node;

/**
 * Stands in for the AWS SDK's standard error unmarshaller: turns an error response
 * (ErrorResponse/Error/{Code,Message}) into an exception of the given class (a subclass of
 * AmazonServiceException with a String constructor) carrying the message.
 */
public class StandardErrorUnmarshaller {
	private final Class exceptionClass;

	public StandardErrorUnmarshaller(Class exceptionClass) {
		this.exceptionClass = exceptionClass;
	}

	public AmazonServiceException unmarshall(Node node) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		String message = XpathUtils.asString(getErrorPropertyPath("Message"), node);
		return (AmazonServiceException) exceptionClass.getConstructor(String.class).newInstance(message);
	}

	public Object unmarshall(Object obj) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
		return unmarshall((Node) obj);
	}

	public String parseErrorCode(Node node) {
		return XpathUtils.asString(getErrorPropertyPath("Code"), node);
	}

	public String getErrorPropertyPath(String property) {
		return "ErrorResponse/Error/" + property;
	}
}
