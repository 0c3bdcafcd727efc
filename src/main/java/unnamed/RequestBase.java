/*
 * Holds shared request state: the client configuration, a session built from that client at
 * construction, a status, a target URI, and a pending list with synchronized access.
 */
package unnamed;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class RequestBase {
    public int status;
    public ClientConfig client;
    public Session session;
    public URI uri;
    public final List pending;
    
    public RequestBase(ClientConfig client) {
        this.client = client;
        session = new Session(client);
        pending = Collections.synchronizedList(new LinkedList());
    }
}
