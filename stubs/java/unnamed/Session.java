// Stand-in for the SimpleDB client's session.
package unnamed;

public class Session {
    public Session(ClientConfig config) {
    }
}
