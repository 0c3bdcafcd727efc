// Stand-in for the Play services background detector's listener.
package unnamed;

public interface BackgroundStateListener {
    void onForegroundChanged(boolean foreground);
}
