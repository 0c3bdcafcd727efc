// Stand-in for the measurement library's base of its components.
package unnamed;

public abstract class BaseService {
    public BaseService(Object host) {
    }
}
