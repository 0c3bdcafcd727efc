package zalroto.zalroto.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's background service; running tells the screens whether it is up. */
public class BackgroundService extends Service {
  public static volatile boolean running = false;

  @Override
  public void onCreate() {
    super.onCreate();
    running = true;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    running = false;
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
