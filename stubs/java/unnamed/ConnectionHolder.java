// Stand-in for the client's connection holder.
package unnamed;

public class ConnectionHolder {
    public RequestMessage request;
    public ConnectionManager connectionManager;
}
