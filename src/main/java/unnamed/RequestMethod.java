package unnamed;

/**
 * The HTTP method RestClient.execute uses.
 */
public enum RequestMethod {
    GET, POST
}
