/*
 * Runs the in-app purchase screen and reports a completed purchase to the server. onCreate adds a
 * BillingCallback to the static PurchaseStore.listeners list, which onDestroy removes again, and
 * starts LicenseChecker when the billing status is unknown or no checker exists. The purchase
 * button launches the purchase flow through PurchaseStore. When onPurchaseStateChanged sees the
 * product bought, it cancels the pending license-check alarm, shows the progress dialog and calls
 * uploadPurchase, which posts the last matching purchase record through RestService. The reply
 * arrives in onReceiveResult, which closes the dialog and shows the message.
 */
package zalroto.zalroto.ui;

import afx.LicenseChecker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import zalroto.accountability.R;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;
import zalroto.zalroto.e.PurchaseData;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.receivers.LicenseCheckStatusReceiver;

import java.util.List;

import com.google.gson.Gson;

import unnamed.AppConfigDefaults;
import unnamed.AppSettings;
import unnamed.Alerts;
import unnamed.AppUtils;
import unnamed.BillingCallback;
import unnamed.BillingListener;
import unnamed.BillingResponse;
import unnamed.BillingStatus;
import unnamed.DialogResultListener;
import unnamed.PurchaseRecord;
import unnamed.PurchaseState;
import unnamed.PurchaseStore;

public class PurchaseActivity extends Activity implements View.OnClickListener, DialogResultListener {

  public Button purchaseButton;
  public Button cancelButton;
  public TextView statusText;
  public Context context = null;
  /**
   * Held in a static list, so it keeps this activity reachable until onDestroy removes it.
   */
  public BillingListener billingListener;
  public DetachableResultReceiver resultReceiver;

  @Override
  public void onCreate(Bundle bundle) {

    setContentView(R.layout.purchase);
    super.onCreate(bundle);
    // Keeps the display on while this screen is shown, which covers the purchase flow.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    context = this;

    purchaseButton = (Button) findViewById(R.id.purchase_button);
    cancelButton = (Button) findViewById(R.id.cancel_button);
    statusText = (TextView) findViewById(R.id.purchase_status);

    purchaseButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);

    resultReceiver = new DetachableResultReceiver(new Handler());
    resultReceiver.setCallback(this);

    billingListener = new BillingCallback(this, this);

    PurchaseStore.listeners.add(billingListener);

    // A checker is started only when billing status is still UNKNOWN or LicenseChecker.instance is
    // null, so reopening the screen after a check does not start another.
    if (PurchaseStore.status == BillingStatus.UNKNOWN || LicenseChecker.instance == null) {
      LicenseChecker.start(this);
    }

    BillingStatus status = PurchaseStore.status;

  }

  @Override
  public Dialog onCreateDialog(int id) {
    switch (id) {
    case 100:
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setMessage(getString(R.string.in_progress));
      dialog.setIndeterminate(true);
      // Id 100 cannot be cancelled, so it stays up until onReceiveResult removes it after the
      // upload reply.
      dialog.setCancelable(false);
      return dialog;

    // Id 106 is shown by setPurchaseEnabled(false); its OK button has no listener and only closes
    // it.
    case 106:
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(R.string.billing_not_supported_title).setIcon(android.R.drawable.stat_sys_warning).setMessage(R.string.billing_not_supported_message)
          .setCancelable(false).setPositiveButton(android.R.string.ok, null);
      return builder.create();
    }
    return super.onCreateDialog(id);
  }

  @Override
  public void onDestroy() {
    // Pairs with the add in onCreate; without it, billing events would still reach a destroyed
    // activity.
    PurchaseStore.listeners.remove(billingListener);

    super.onDestroy();
  }

  @Override
  public void onPause() {

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onReceiveResult(int resultCode, Bundle data) {
    switch (resultCode) {
    case 1:
      break;
    case 2:

      // Failure (2) and success (3) both drop the progress dialog; failure shows the server
      // message as an alert, success as a short toast, and 1 is ignored.
      removeDialog(100);

      Alerts.showAlert(data.getString("msg"));
      break;

    case 3:

      removeDialog(100);

      AppSettings.showShortToast(data.getString("msg"));
      break;
    }
  }

  @Override
  public void onClick(View v) {

    boolean networkAvailable = AppSettings.isNetworkAvailable();

    if (v == purchaseButton) {

      // Without a network the purchase is not started, and the reason is written to the status
      // text.
      if (!networkAvailable) {
        statusText.setText(getString(R.string.need_network));
      } else {
        PurchaseStore.launchPurchase(this, AppUtils.getProductId("shanzb.shanzb.yvprafr"), true);
      }

    } else if (v == cancelButton) {
      // Cancel only closes the screen and touches no purchase state.
      finish();
    }
  }

  public void uploadPurchase(String sku) {
    List<PurchaseRecord> records = PurchaseStore.getPurchaseRecords(this, sku);

    if (records.size() == 0) {
      Log.e("PurchaseActivity", "No transaction record found");
    } else {
      // Uses the newest entry, the last in the list; with three records, index 2 is sent. An empty
      // list only logs an error and sends nothing.
      PurchaseRecord record = records.get(records.size() - 1);
      RESTRequestEntity requestEntity = new RESTRequestEntity();
      // The purchase state goes out as its enum ordinal in string form, and the time as the
      // record's purchaseTime number in text.
      PurchaseData data = new PurchaseData(AppUtils.getDeviceName(AppSettings.appContext), String.valueOf(AppSettings.getCurrentGuardianId()), record.productId,
          getPackageName(), record.id, String.valueOf(record.purchaseTime), String.valueOf(record.purchaseState.ordinal()), record.developerPayload);
      requestEntity.addData(data);
      Gson gson = new Gson();
      String jsonString = gson.toJson(requestEntity);

      Intent intent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
      intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
      intent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/purchase");

      intent.putExtra("zalroto.lib.REST_ENTITY", jsonString);

      startService(intent);
    }

  }

  public void setPurchaseEnabled(boolean enabled) {
    purchaseButton.setEnabled(enabled);
    // Disabling also explains why through dialog 106; enabling only re-enables the button.
    if (!enabled) {
      showDialog(106);
    }

  }

  public void onPurchaseStateChanged(String productId, PurchaseState purchaseState) {

    // Reacts only to PURCHASED for the product this screen sells; other products and states are
    // ignored.
    if (purchaseState == PurchaseState.PURCHASED && productId.equals(AppUtils.getProductId("shanzb.shanzb.yvprafr"))) {

      Intent licenseIntent = new Intent(context, LicenseCheckStatusReceiver.class);
      licenseIntent.putExtra("alarm_message", "licensecheck");
      // AlarmManager.cancel removes an alarm whose PendingIntent equals this one, so the receiver
      // class and the request code AppConfigDefaults.serverPort must match those used when the
      // alarm was set. FLAG_UPDATE_CURRENT reuses any existing match and replaces its extras.
      PendingIntent licenseSender = PendingIntent.getBroadcast(context, AppConfigDefaults.serverPort, licenseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      AlarmManager alarmLicenseManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
      alarmLicenseManager.cancel(licenseSender);

      // The blocking dialog goes up before the upload and stays until onReceiveResult removes it.
      showDialog(100);

      uploadPurchase(productId);

    }

  }

  public void onBillingResponse(String productId, BillingResponse responseCode) {

    // OK and user-cancel get fixed texts; any other response appends its string form after " Code:
    // " to the failure text.
    if (responseCode == BillingResponse.RESULT_OK) {
      statusText.setText(R.string.purchase_ok);
    } else if (responseCode == BillingResponse.RESULT_USER_CANCELED) {
      statusText.setText(R.string.purchase_canceled);
    } else
      statusText.setText(context.getResources().getString(R.string.purchase_failed) + " Code: " + responseCode);

  }

}
