// Stand-in for the API client's queued request.
package unnamed;

public interface RequestMessage {
    void process();
}
