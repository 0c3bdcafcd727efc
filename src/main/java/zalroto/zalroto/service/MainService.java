/*
 * Sets a static flag from onCreate to onDestroy so other code can tell whether the service is up;
 * onBind returns null, so it cannot be bound.
 */
package zalroto.zalroto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's long-running service; isRunning tells the screens whether it is up. */
public class MainService extends Service {
  public static volatile boolean isRunning = false;

  @Override
  public void onCreate() {
    super.onCreate();
    isRunning = true;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY has the system recreate the service after killing it, which sets the flag
    // again.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    isRunning = false;
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
