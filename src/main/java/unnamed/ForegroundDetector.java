package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@TargetApi(14)
public class ForegroundDetector implements BackgroundStateListener {

  public static AtomicReference<ForegroundDetector> instance =
      new AtomicReference<ForegroundDetector>();

  public static void register(Context context) {
    AppUtils.checkPlatform();
    // Does nothing when the application context is not an Application.
    if (context.getApplicationContext() instanceof Application) {
      Application application = (Application) context.getApplicationContext();
      // This check only avoids an allocation. compareAndSet decides a race, so only one listener
      // is ever registered.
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
    // The whole loop runs while holding AppInstance.lock, so notifications happen under the lock.
    synchronized (AppInstance.lock) {
      // Loop over a copy of the instances so the map may change meanwhile
      List<AppInstance> instances = new ArrayList<AppInstance>(AppInstance.instances.values());

      for (AppInstance instance : instances) {
        // Only instances whose active flag is set are notified.
        if (AppInstance.activeFlag(instance).get()) {
          AppInstance.notifyForeground(instance, foreground);
        }
      }
    }
  }

}
