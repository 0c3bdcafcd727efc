package zalroto.zalroto.receivers;

import afx.LicenseChecker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppConfigDefaults;
import unnamed.AppUtils;
import zalroto.zalroto.ui.PurchaseBlockActivity;

/**
 * The licence check's alarm ("alarm_message" = "licensecheck") starts a check; the check's report
 * ("licensed") comes back here. While the app is neither licensed nor purchased the purchase block
 * screen opens, unless it is up already, and the next check is set for a day later, under the
 * request code PurchaseActivity cancels once the app is bought.
 */
public class LicenseCheckStatusReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("licensecheck".equals(intent.getStringExtra("alarm_message"))) {
      LicenseChecker.start(context);
    } else if (!intent.getBooleanExtra("licensed", false) && !AppUtils.isActivated(context)) {
      if (!PurchaseBlockActivity.busy) {
        context.startActivity(new Intent(context, PurchaseBlockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
      Intent check = new Intent(context, LicenseCheckStatusReceiver.class);
      check.putExtra("alarm_message", "licensecheck");
      PendingIntent sender = PendingIntent.getBroadcast(context, AppConfigDefaults.serverPort, check,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, sender);
    }
  }
}
