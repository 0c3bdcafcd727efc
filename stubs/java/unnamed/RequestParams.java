// Stand-in for Firebase Instance ID's request arguments (the rpc and its four strings).
package unnamed;

import com.google.android.gms.tasks.Task;

public class RequestParams {
    public Client client;
    public String first;
    public String second;
    public String third;
    public String fourth;

    public interface Client {
        Task request(String first, String second, String third, String fourth);
    }
}
