// Stand-in for the Play services background detector.
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class BackgroundStateTracker {
    public static final BackgroundStateTracker instance = new BackgroundStateTracker();
    public final List<BackgroundStateListener> listeners = new ArrayList<>();

    /**
     * Empty in this stub, unlike Play services, which registers the application's activity
     * lifecycle callbacks here.
     */
    public static void initialize(Application application) {
    }

    public void addListener(BackgroundStateListener listener) {
        listeners.add(listener);
    }
}
