// Stand-in for the measurement library's app-instance-id reply target.
package unnamed;

public interface InstanceIdReceiver {
}
