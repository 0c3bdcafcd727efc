/*
 * An unchecked exception whose constructors take a message, a message and a cause, or a cause
 * alone.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {

  public WrappedRuntimeException(String message) {
    super(message);
  }

  public WrappedRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public WrappedRuntimeException(Throwable cause) {
    super(cause);
  }
}
