// Stand-in for the measurement library's event logger.
package unnamed;

public class EventLogger {
}
