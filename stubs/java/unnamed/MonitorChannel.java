// Stand-in for one channel of the measurement library's log monitor; messages are dropped.
package unnamed;

public class MonitorChannel {
    public void log(String message) {
    }

    public void log(String message, Object value) {
    }

    public void logWithCause(String message, Throwable cause) {
    }

    public void logValue(String message, Object value) {
    }

    public void logValues(String message, Object value1, Object value2) {
    }
}
