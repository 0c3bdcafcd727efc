// Stand-in for the shared client's source.
package unnamed;

public class ClientSource implements SharedClient {
}
