// Stand-in for FirebaseApp (its instances and their active flag).
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppInstance {
    public static final Object lock = new Object();
    public static final Map<String, AppInstance> instances = new HashMap<>();
    public final AtomicBoolean active = new AtomicBoolean();

    public static AtomicBoolean activeFlag(AppInstance instance) {
        return instance.active;
    }

    public static void notifyForeground(AppInstance instance, boolean foreground) {
    }
}
