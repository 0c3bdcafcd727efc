// Stand-in for the Play services API client key.
package unnamed;

public class ClientKey {
}
