/*
 * Turns an error XML node into a RequestTimeoutException, but only when its error code is
 * "RequestTimeout". Any other code, or a missing one, gives null. The base class builds the
 * exception, then the BoxUsage error property is read from the node as a float and set on it. The
 * Object overload does the same work after casting its argument to Node.
 */
package unnamed;

import com.amazonaws.services.simpledb.model.RequestTimeoutException;

import java.lang.reflect.InvocationTargetException;

import org.w3c.dom.Node;

public class RequestTimeoutUnmarshaller extends StandardErrorUnmarshaller {
    public RequestTimeoutUnmarshaller() {
        super(RequestTimeoutException.class);
    }

    @Override
    public AmazonServiceException unmarshall(Node node) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        String errorCode = parseErrorCode(node);
        if (errorCode != null && errorCode.equals("RequestTimeout")) {
            // The cast relies on the base class having been constructed with
            // RequestTimeoutException.class.
            RequestTimeoutException requestTimeoutException = (RequestTimeoutException) super.unmarshall(node);
            requestTimeoutException.setBoxUsage(XpathUtils.asFloat(getErrorPropertyPath("BoxUsage"), node));
            return requestTimeoutException;
        }
        return null;
    }

    @Override
    public Object unmarshall(Object obj) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        RequestTimeoutException requestTimeoutException;
        Node node = (Node) obj;
        String errorCode = parseErrorCode(node);
        if (errorCode == null || !errorCode.equals("RequestTimeout")) {
            requestTimeoutException = null;
        } else {
            requestTimeoutException = (RequestTimeoutException) super.unmarshall(node);
            requestTimeoutException.setBoxUsage(XpathUtils.asFloat(getErrorPropertyPath("BoxUsage"), node));
        }
        return requestTimeoutException;
    }
}
