// Stand-in for the timeout callback.
package unnamed;

public interface TimeoutListener {
    void onTimeout();
}
