// Stand-in for androidx lifecycle's Observer.
package unnamed;

public interface ValueObserver {
    void onChanged(Object value);
}
