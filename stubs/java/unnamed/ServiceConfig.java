// Stand-in for the measurement service's configuration type.
package unnamed;

public class ServiceConfig {
}
