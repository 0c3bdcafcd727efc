/*
 * Installs one process-wide listener for app foreground and background changes and relays each
 * change to Firebase app instances. register checks the current instance first and then uses
 * compareAndSet, so when callers race, only the one that wins initializes the tracker and adds its
 * listener. Each later change reaches only instances whose active flag is set.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@TargetApi(14)
public class ForegroundDetector implements BackgroundStateListener {

  public static AtomicReference<ForegroundDetector> instance =
      new AtomicReference<ForegroundDetector>();

  public static void register(Context context) {
    AppUtils.checkPlatform();
    // A context whose application context is not an Application is ignored, and nothing is
    // registered.
    if (context.getApplicationContext() instanceof Application) {
      Application application = (Application) context.getApplicationContext();
      if (instance.get() == null) {
        ForegroundDetector listener = new ForegroundDetector();
        if (instance.compareAndSet(null, listener)) {
          BackgroundStateTracker.initialize(application);
          BackgroundStateTracker.instance.addListener(listener);
        }
      }
    }
  }

  @Override
  public void onForegroundChanged(final boolean foreground) {
    // The whole loop runs while holding FirebaseApp.lock, so notifications happen under the lock.
    synchronized (FirebaseApp.lock) {
      // Loop over a copy of the instances so the map may change meanwhile
      List<FirebaseApp> instances = new ArrayList<FirebaseApp>(FirebaseApp.instances.values());

      for (FirebaseApp instance : instances) {
        if (FirebaseApp.activeFlag(instance).get()) {
          FirebaseApp.notifyForeground(instance, foreground);
        }
      }
    }
  }

}
