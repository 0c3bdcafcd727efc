/*
 * Blocking screen with three actions: buy the app, retrieve an earlier purchase from the server,
 * or unregister and uninstall. The static busy flag is true while the screen exists and is set
 * again when the uninstall screen opens. The static pendingAction tells onReceiveResult which
 * request a RestService reply belongs to: 1 is the purchase query sent by retrieveOrders, and 2 is
 * device removal. On a retrieved purchase, a valid order is saved to PurchaseStore. After removal,
 * succeeded or failed, startUninstallFlow runs, which first asks for device-admin deactivation
 * when the admin is active. On successful removal, the local database and registration preferences
 * are reset beforehand.
 */
package zalroto.zalroto.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import zalroto.accountability.R;
import zalroto.zalroto.e.IdData;
import zalroto.zalroto.e.PurchaseData;
import zalroto.zalroto.e.QueryData;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.receivers.ZalrotoDeviceAdminReceiver;
import zalroto.zalroto.service.BackgroundService;
import zalroto.zalroto.service.MainService;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;

import org.json.JSONArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.PurchaseScreenOpenAction;
import unnamed.Alerts;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.DialogResultListener;
import unnamed.DismissDialogAction;
import unnamed.PurchaseCancelListener;
import unnamed.PurchaseRecord;
import unnamed.PurchaseState;
import unnamed.PurchaseStore;
import unnamed.SqlStore;
import unnamed.UninstallConfirmListener;
import unnamed.UnregisterCancelListener;
import unnamed.UnregisterConfirmListener;

public class PurchaseBlockActivity extends Activity implements View.OnClickListener, DialogResultListener
{
    /**
     * Set to true in onCreate and when the uninstall screen opens, and cleared in onDestroy. It is
     * volatile because it is static and may be read outside the UI thread.
     */
    public static volatile boolean busy = false;
    /**
     * 0 is purchase, 1 is retrieve orders, 2 is device removal. onReceiveResult branches on it, so
     * it must be set before the matching request is started.
     */
    public static int pendingAction;

    public Context context = null;

    public Button purchaseButton;
    public Button retrieveButton;
    public Button uninstallButton;

    public TextView statusText;
    public TextView unregisterText;

    public DetachableResultReceiver resultReceiver;

    public void removeDevice()
    {
        RESTRequestEntity requestEntity = new RESTRequestEntity();
        // The device is identified to the server only by its registered device id.
        IdData data = new IdData(String.valueOf(AppSettings.getDeviceId()));
        requestEntity.addData(data);
        String entityString = new Gson().toJson(requestEntity);

        Intent restRequest = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
        restRequest.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
        restRequest.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/device/remove");
        restRequest.putExtra("zalroto.lib.REST_ENTITY", entityString);
        Log.e("PurchaseBlockActivity", "JSON Entity: " + entityString);

        startService(restRequest);
    }


    public void retrieveOrders()
    {
        String deviceCodeInDb = AppUtils.getDeviceCodes(AppSettings.context);
        String deviceCode = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // codes[0] is the text before the first ';', or the whole stored string if there is none.
        String[] codes = deviceCodeInDb.split(";");
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("device_code = '").append(deviceCode).append("'");
        // The LIKE clause is added unless codes[0] equals the literal compared here. It matches
        // server codes that begin with that first segment.
        if(!codes[0].equals("0000000000000000"))
        {
            queryBuilder.append(" OR device_code LIKE '").append(codes[0]).append(";%'");     
        }
        String queryString = queryBuilder.toString();
        // Example: guardian 7, ANDROID_ID "abc" and stored codes "xyz;..." give "(user_id = 7) AND
        // (device_code = 'abc' OR device_code LIKE 'xyz;%')".
        String pQueryString = "(user_id = "+ AppSettings.getCurrentGuardianId() +") AND (" + queryString + ")";
        QueryData queryData = new QueryData(pQueryString);
        RESTRequestEntity requestEntity = new RESTRequestEntity();
        requestEntity.addData(queryData);
        String entityString = new Gson().toJson(requestEntity);
        Intent restRequest = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
        restRequest.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
        restRequest.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/purchase/query");
        restRequest.putExtra("zalroto.lib.REST_ENTITY", entityString);
        Log.e("PurchaseBlockActivity", "JSON Entity: " + entityString);
        startService(restRequest);
    }


    @Override
    public void onClick(View v)
    {
        boolean hasNetwork = AppSettings.isNetworkAvailable();
        // Every action needs the server or the store, so nothing proceeds offline.
        if (!hasNetwork)
        {
            statusText.setText(this.getString(R.string.need_network));
            Alerts.showAlert(this.getString(R.string.need_network));
            return;
        }
        if (v == purchaseButton)
        {
            //purchase the app
            pendingAction = 0;
            // Sync state 1, Kindle Fire and Nook devices get a warning first, and the purchase
            // screen opens only through PurchaseScreenOpenAction. Any sync state other than 0 or 1
            // does nothing on the remaining devices.
            if ((AppSettings.syncState == 1) || AppSettings.isKindleFire || AppSettings.isNook)
            {
                Alerts.showAlert(AppSettings.getStringRes(R.string.warning_purchase_before_expire), new PurchaseScreenOpenAction(this), new PurchaseCancelListener(this));
            } else if (AppSettings.syncState == 0)
            {
                Context ctx = getApplicationContext();
                Intent purChaserIntent = new Intent(ctx, PurchaseActivity.class);
                // FLAG_ACTIVITY_NO_USER_ACTION stops this launch from counting as a user action,
                // so the current activity does not get onUserLeaveHint.
                purChaserIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(purChaserIntent);
            }
        } else if (v == retrieveButton)
        {
            //check for the purchase from the server
            pendingAction = 1;
            // The dialog cannot be cancelled, so it stays until onReceiveResult removes it.
            showDialog(100);
            retrieveOrders();
        } else if (v == uninstallButton)
        {
            // A set-up device must be unregistered first. The confirm listener takes over, and
            // this handler returns without uninstalling.
            if (hasNetwork && AppSettings.getBoolean("init_setuped"))
            {
                Alerts.showAlert(AppSettings.getStringRes(R.string.unregister_device_sum), new UnregisterConfirmListener(this), new UnregisterCancelListener(this));
                return;
            }
            //open the system setting panel to uninstall the APP
            startUninstallFlow();
        }
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Alerts.resultListener = this;
        // Marks the screen as showing for as long as this activity instance exists.
        busy = true;
        // The layout is inflated before super.onCreate runs.
        this.setContentView(R.layout.purchaseblock);
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        purchaseButton = (Button) this.findViewById(R.id.purchase_button);
        retrieveButton = (Button) this.findViewById(R.id.retrieve_button);
        uninstallButton = (Button) this.findViewById(R.id.uninstall_button);

        statusText = (TextView) this.findViewById(R.id.purchase_status);

        unregisterText = (TextView) this.findViewById(R.id.unregister_txt);

        purchaseButton.setOnClickListener(this);
        retrieveButton.setOnClickListener(this);
        uninstallButton.setOnClickListener(this);
        
        resultReceiver = new DetachableResultReceiver(new Handler());
        resultReceiver.setCallback(this);

        // Services are started only if neither MainService nor BackgroundService reports itself as
        // running.
        if ((!MainService.isRunning) && (BackgroundService.running == false))
        {
            AppUtils.ensureServiceRunning(this);
        }
    }


    @Override
    public Dialog onCreateDialog(int id)
    {
        switch (id) {
            case 100:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(this.getString(R.string.in_progress));
                progressDialog.setIndeterminate(true);
                // Not cancellable, unlike the other screens' progress dialogs. Only
                // removeDialog(100) in onReceiveResult closes it.
                progressDialog.setCancelable(false);
                return progressDialog;
            default:
                break;
        }
        return super.onCreateDialog(id);
    }

    public final void openUninstallScreen()
    {
        // ACTION_DELETE with this app's package URI asks the system to show its uninstall
        // confirmation for this app.
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        startActivity(uninstallIntent);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (busy)
            busy = false;
    }

    @Override
    public void onPause()
    {
        super.onPause();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Fixed English text, reset on every resume.
        statusText.setText("Please take the following actions:");
        int id = AppSettings.getDeviceId();
        // Without a positive device id there is nothing to unregister, so the unregister text and
        // the uninstall button are hidden.
        if (id <= 0)
        {
            unregisterText.setVisibility(View.GONE);
            uninstallButton.setVisibility(View.GONE);
        }
    }


    public final boolean startUninstallFlow()
    {
        // The device-admin check runs on Kindle Fire, and on non-Nook devices that have a vending
        // store.
        if(AppSettings.isKindleFire || (!AppSettings.isNook && AppSettings.hasVendingStore))
        {
            DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName deviceAdmin = new ComponentName(context, ZalrotoDeviceAdminReceiver.class);
            // Android will not uninstall an app that is an active device admin. An active admin is
            // therefore offered for deactivation first, and the uninstall screen is not opened.
            boolean adminActive = dpm.isAdminActive(deviceAdmin);
            if (adminActive)
            {
                Alerts.showAlert(AppSettings.getStringRes(R.string.label_deactivate),
                new UninstallConfirmListener(this, dpm, deviceAdmin), new DismissDialogAction(this));
                return true;
            }
        }
        busy = true;
        openUninstallScreen();
        // Returns true on every path.
        return true;
    }

    ///////////////////////////////////////////////////////////////////////
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData)
    {
        Activity activity = this;
        switch (resultCode) {
            case 1: //running
                break;
            case 2: //error
                removeDialog(100);
                // For device removal, a server error still leads to the uninstall flow. Other
                // requests just show the server message.
                if(pendingAction == 2)
                {
                    startUninstallFlow();
                }
                else
                {
                    Alerts.showAlert(resultData.getString("msg"));
                }
                break;
            case 3: //finished
                removeDialog(100);
                String msg = resultData.getString("msg");
                if (pendingAction == 1)
                {
                    //check for the purchase entitlement
                    try{
                    String statusString = resultData.getString("data");
                    GsonBuilder config = new GsonBuilder();
                    // Lenient parsing accepts the looser JSON the server may return inside the
                    // first array element.
                    config.setLenient();
                    Gson gson = config.create();
                    if (statusString != null)
                    {
                        JSONArray resArray = new JSONArray(statusString);
                        String str = resArray.getString(0);
                        PurchaseData data = gson.fromJson(str,PurchaseData.class);
                        // purchaseState is held as text. "0" is treated as a valid purchase and
                        // saved. Any other value reports the license as cancelled. If data is
                        // null, the server's own message is shown instead.
                        if (Integer.valueOf(data.purchaseState) == 0)
                        {
                            // The order fields are copied into a PurchaseRecord, with an empty
                            // string as the fifth argument and the purchase time parsed to a long.
                            PurchaseRecord record = new PurchaseRecord(data.orderId,
																									data.productId,
																									data.packageName,
																									PurchaseState.fromValue(Integer.valueOf(data.purchaseState)),
																									"",
																									Long.valueOf(data.purchaseTime),
																									data.developerPayload);
                            PurchaseStore.savePurchase(activity, record);
                            msg = getString(R.string.retrieve_succeed_txt);
                        } else
                        {
                            msg =  getString(R.string.license_canceled_txt);
                        }
                    }
                    }catch(Exception e){Log.e("PurchaseBlockActivity",e.getMessage());
                    statusText.setText("Network returns wrong message");
                    return;
                    }
                    statusText.setText(msg);
                    AppSettings.showToast(msg);

                } else if (pendingAction == 2)
                {
                    // prepare for re-setup
                // re-setup db
                    removeDialog(100);
                    // The store is closed and released before its file is deleted. A new instance
                    // is then opened, so AppSettings.store points at the recreated, empty
                    // database.
                    AppSettings.store.database.close();
                    SqlStore.release();
                    context.deleteDatabase("funamodb");
                    AppSettings.store = SqlStore.getInstance(activity);
                    AppSettings.store.open();
                    // re-setup prefernece
                    AppSettings.removePref("deviceid");
                    AppSettings.removePref("initial_sync");
                    AppSettings.removePref("init_setuped");

                    // Uninstalling continues only after the local reset, so the database and
                    // preferences are already cleared if the user cancels.
                    startUninstallFlow();
                }
                else
                {
                    AppSettings.showToast(msg);
                }
                break;
        }
    }
}
