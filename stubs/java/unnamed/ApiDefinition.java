// Stand-in for the Play services Api.
package unnamed;

public class ApiDefinition {
    public ApiDefinition(String name, ClientBuilder builder, ClientKey key) {
    }
}
