/*
 * Obtains a push registration token and sends it to the server for this device. registerWithGcm
 * checks Play services and, if they are usable, asks FirebaseInstanceId for the token with a
 * RegistrationCallback. storeRegId saves a token together with the app's version code.
 * uploadRegistrationId posts the token with the device id; on an error reply it queues the same
 * request in SqlStore and records the message in lastError. The static helpers only forward to the
 * instance methods and expose the context.
 */
package zalroto.zalroto.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import zalroto.accountability.R;
import zalroto.zalroto.e.DeviceDataWithId;
import zalroto.zalroto.e.QueuedDeleteUpdateData;
import zalroto.zalroto.e.RESTRequestEntity;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.PlayServices;
import unnamed.RegisterClickListener;
import unnamed.RegisterTask;
import unnamed.RegistrationCallback;
import unnamed.SkipClickListener;
import unnamed.SqlStore;

public class PushRegistrationActivity extends Activity {

  public AsyncTask uploadTask;
  /**
   * Volatile and static, so an error written on one thread is seen by reads on another; null means
   * no error since the last upload began.
   */
  public volatile static String lastError;
  public String regId;
  public TextView statusText;
  public Button registerButton;
  public Button skipButton;
  public Context context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.register_c2dm);
    super.onCreate(savedInstanceState);

    context = this;

    statusText = (TextView) findViewById(R.id.text_status);
    registerButton = (Button) findViewById(R.id.btn_c2dm);

    registerButton.setOnClickListener(new RegisterClickListener(this));

    skipButton = (Button) findViewById(R.id.btn_skip);

    // During the initial sync the skip button is relabelled as cancel; its listener is the same
    // either way.
    if (AppSettings.isInitialSync()) {
      skipButton.setText(R.string.cancel);
    }

    skipButton.setOnClickListener(new SkipClickListener(PushRegistrationActivity.this));

  }

  @Override
  public Dialog onCreateDialog(int id) {
    switch (id) {
    case 100:
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setMessage(getString(R.string.in_progress));
      dialog.setIndeterminate(true);
      dialog.setCancelable(true);
      return dialog;
    }
    return super.onCreateDialog(id);
  }

  public final void startUploadTask() {
    uploadTask = new RegisterTask(this);
    // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead of waiting
    // on the default serial executor.
    uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @SuppressLint("NewApi")
  public final void registerWithGcm(String regId) {

    int errCode = PlayServices.checkAvailability(this);

    // Play services report 0 when available; this maps 0 to 1 and any error code to 0.
    int playServicesAvailable = errCode != 0 ? 0 : 1;

    if (playServicesAvailable == 0) {

      // A recoverable error shows the library's resolution dialog with request code 9000;
      // otherwise the screen closes. Both paths still reach the failure toast below.
      if (PlayServices.isRecoverable(errCode)) {

        Dialog dialog = PlayServices.getErrorDialog(errCode, this, 9000);

        dialog.show();
      } else {
        finish();
      }

    }

    if (playServicesAvailable != 0) {
      // The token arrives asynchronously in RegistrationCallback, not as a return value here.
      FirebaseInstanceId.b().c().a(new RegistrationCallback(this));

    } else {
      AppSettings.showToastResource(R.string.register_c2dm_failed);
      Log.e("PushRegistrationActivity", "No valid Google Play Services APK found.");
    }

  }

  public final void storeRegId(Context context, String regId) {
    int appVersion;
    try {
      // The version code of this app is stored with the token; a missing package is treated as
      // fatal.
      appVersion = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException("Could not get package name: " + e);
    }
    AppSettings.putString("c2dm_reg_id", regId);
    AppSettings.putInt("version", appVersion);

  }

  public static void uploadRegistrationId(PushRegistrationActivity activity) {
    // The token is stored before the upload and removed again below if the server call fails.
    AppSettings.putString("c2dm_reg_id", activity.regId);
    lastError = null;

    // Only a device that already has a positive id is updated; otherwise nothing is posted and
    // lastError stays null.
    if (AppSettings.getDeviceId() > 0) {

      Gson gson = new Gson();
      RESTRequestEntity registerEntity = new RESTRequestEntity();
      DeviceDataWithId data = new DeviceDataWithId(String.valueOf(AppSettings.getDeviceId()), AppSettings.getKid(), activity.regId);

      registerEntity.addData(data);
      String jsonString = gson.toJson(registerEntity);
      String currentGuardian = AppSettings.getCurrentGuardian();
      String authen = AppSettings.getUserPref(currentGuardian);

      // The current guardian value and its stored pref are sent with the request; a reply starting
      // with "ERROR:" marks failure.
      String result = AppUtils.postRequest(jsonString, currentGuardian, authen, BaseSyncActivity.serverUrl + "/device/update");

      if (result.startsWith("ERROR:")) {
        // queue the update for a later retry
        SqlStore.getInstance(activity.context).insertQueuedUpdate(new QueuedDeleteUpdateData("/device/update", jsonString));
        // Dropping the saved token means c2dm_reg_id stays stored only after a successful upload,
        // or when no device id exists yet.
        AppSettings.removePref("c2dm_reg_id");
        lastError = "Google push Registration ID upload failed: " + result;
      }
    }

  }

  /**
   * Returns the context set in onCreate; it is null before that.
   */
  public static Context contextOf(PushRegistrationActivity activity) {
    return activity.context;
  }

  public static void startRegistration(PushRegistrationActivity activity, String c2dmRegId) {
    activity.registerWithGcm(c2dmRegId);
  }

  public static void saveRegIdFor(PushRegistrationActivity activity, Context context, String c2dmRegId) {
    activity.storeRegId(context, c2dmRegId);
  }

  public static void startUploadTaskFor(PushRegistrationActivity activity) {
    activity.startUploadTask();
  }

}
