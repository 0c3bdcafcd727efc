// Stands in for the licence-server check (the store's licensing service, not available to this
// build). It always refuses: every check reports "not licensed" to LicenseCheckStatusReceiver.
package afx;

import android.content.Context;
import android.content.Intent;

import zalroto.zalroto.receivers.LicenseCheckStatusReceiver;

public class LicenseChecker {
  public static LicenseChecker instance;

  public static void start(Context context) {
    if (instance == null) {
      instance = new LicenseChecker();
    }
    Intent status = new Intent(context, LicenseCheckStatusReceiver.class);
    status.putExtra("licensed", false);
    context.sendBroadcast(status);
  }
}
