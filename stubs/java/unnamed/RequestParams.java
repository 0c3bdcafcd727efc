// Stand-in for Firebase Instance ID's request arguments (the rpc and its four strings).
package unnamed;

public class RequestParams {
    public Client client;
    public String first;
    public String second;
    public String third;
    public String fourth;

    public interface Client {
        PendingTask request(String first, String second, String third, String fourth);
    }
}
