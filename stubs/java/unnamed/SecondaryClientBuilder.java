// Stand-in for the sign-in API's second client builder.
package unnamed;

public class SecondaryClientBuilder extends ClientBuilder {
}
