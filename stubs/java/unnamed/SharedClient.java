// Stand-in for the shared client type.
package unnamed;

public interface SharedClient {
}
