// Stand-in for the measurement library's reply sender.
package unnamed;

public class ResultSender {
    public void sendString(InstanceIdReceiver receiver, String value) {
    }
}
