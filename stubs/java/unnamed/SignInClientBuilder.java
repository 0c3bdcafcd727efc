// Stand-in for the sign-in API's client builder.
package unnamed;

public class SignInClientBuilder extends ClientBuilder {
}
