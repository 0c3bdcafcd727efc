// Stand-in for the Play services API client builder.
package unnamed;

public abstract class ClientBuilder {
}
