/*
 * Main settings screen built from R.xml.prefs, covering first-run setup, the protection on/off
 * toggle and uninstall. The first launch applies defaults and shows a welcome dialog whose text
 * comes from a raw resource picked by device flag and language. While AppSettings.servicesStarted
 * is set, the sub-screens and uninstall stay disabled. sendDeviceRemoval posts the device id to
 * the server, and the result is handled in onReceiveResult. On success the local database and some
 * prefs are wiped; on either success or failure, deactivateAdminAndUninstall either asks to drop
 * device admin or opens the system uninstall prompt. The static uninstalling flag lets the next
 * onDestroy skip its warning.
 */
package zalroto.zalroto.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.provider.Settings;
import android.text.util.Linkify;
import android.widget.Toast;

import zalroto.accountability.R;
import zalroto.zalroto.service.FilterService;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;
import zalroto.zalroto.e.IdData;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.receivers.ZalrotoDeviceAdminReceiver;

import java.util.Locale;

import com.google.gson.Gson;

import unnamed.SettingsFinishAction;
import unnamed.Alerts;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.DeactivateAdminListener;
import unnamed.DeactivateCancelListener;
import unnamed.DialogDismissAction;
import unnamed.DialogResultListener;
import unnamed.FinishActivityAction;
import unnamed.WelcomeSignupAction;
import unnamed.KindleWelcomeListener;
import unnamed.NookWelcomeListener;
import unnamed.StartServicesClickListener;
import unnamed.OverlayPermissionRunnable;
import unnamed.PreferenceScreenLauncher;
import unnamed.PurchaseActivationClickListener;
import unnamed.ServiceToggleTask;
import unnamed.SqlStore;
import unnamed.DeviceHistoryClickListener;
import unnamed.StringUtils;
import unnamed.UninstallPreferenceListener;

public class SettingsActivity extends BasePreferenceActivity implements DialogResultListener {
   /**
    * Volatile static, set just before the system uninstall prompt opens and reset by the next
    * onDestroy.
    */
   public static volatile boolean uninstalling = false;

   public boolean networkAvailable = false;
   public ServiceToggleTask serviceToggle;
   /**
    * Set to this activity in onCreate; used for the package name, the database deletion and the
    * device admin component.
    */
   public Context context;
   public DetachableResultReceiver receiver;

   /**
    * Static entry points that forward to instance methods; requestDeactivation returns true in
    * every case.
    */
   public static void requestUninstall(SettingsActivity activity) {
      activity.startUninstall();
   }

   public static void refreshPreferences(SettingsActivity activity) {
      activity.setupPreferences();
   }

   public static boolean requestDeactivation(SettingsActivity activity) {
      activity.deactivateAdminAndUninstall();
      return true;
   }

   public static boolean isNetworkAvailable(SettingsActivity activity) {
      return activity.networkAvailable;
   }

   public static void updateScreensEnabled(SettingsActivity activity, boolean enabled) {
      activity.setScreensEnabled(enabled);
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onCreate(Bundle savedInstanceState) {
      BasePreferenceActivity.mapPreferenceResource(SettingsActivity.class, R.xml.prefs);

      super.onCreate(savedInstanceState);
      context = this;

      //receives sync results here
      receiver = new DetachableResultReceiver(new Handler());
      receiver.setCallback(this);

      registerAllPreferences();

      // First run only: init_setuped is stored before the welcome dialog is shown, so the dialog
      // appears once even if it is dismissed without any action.
      if(!AppSettings.getBoolean("init_setuped")){
         AppUtils.setupDefaults();

         AppSettings.putBoolean("init_setuped", true);
         setupPreferences();

         if(AppSettings.isKindleFire)
         {
            // For de, fr or es, a suffixed raw resource is used when getIdentifier finds it
            // (non-zero); otherwise, and for every other language, the default file stays.
            String lang = Locale.getDefault().getLanguage();
            int welcome_gen1 = R.raw.welcome_gen1;
            if(lang.equalsIgnoreCase("de")){
               if(getResources().getIdentifier("welcome_gen1_de", "raw", getPackageName()) != 0){
                  welcome_gen1 = R.raw.welcome_gen1_de;
               }
            }else if(lang.equalsIgnoreCase("fr")){
               if(getResources().getIdentifier("welcome_gen1_fr", "raw", getPackageName()) != 0){
                  welcome_gen1 = R.raw.welcome_gen1_fr;
               }
            }else if(lang.equalsIgnoreCase("es")){
               if(getResources().getIdentifier("welcome_gen1_es", "raw", getPackageName()) != 0){
                  welcome_gen1 = R.raw.welcome_gen1_es;
               }
            }

            // The dialog body is the version label, the about text and the welcome file, separated
            // by blank lines, with web URLs linkified.
            Alerts.showDialog(AppSettings.getStringRes(R.string.msg_welcome_title),
            AppSettings.getVersionLabel() +
            "\n\n" +
            AppSettings.getAboutText() +
            "\n\n" +
            AppSettings.readRawResource(welcome_gen1), new KindleWelcomeListener(this),
            new SettingsFinishAction(this), Linkify.WEB_URLS, false);

         }else  if(AppSettings.isNook){
            String lang = Locale.getDefault().getLanguage();
            int welcome_nookhd = R.raw.welcome_nookhd;
            if(lang.equalsIgnoreCase("de")){
               if(getResources().getIdentifier("welcome_nookhd_de", "raw", getPackageName()) != 0){
                  welcome_nookhd = R.raw.welcome_nookhd_de;
               }
            }else if(lang.equalsIgnoreCase("fr")){
               if(getResources().getIdentifier("welcome_nookhd_fr", "raw", getPackageName()) != 0){
                  welcome_nookhd = R.raw.welcome_nookhd_fr;
               }
            }else if(lang.equalsIgnoreCase("es")){
               if(getResources().getIdentifier("welcome_nookhd_es", "raw", getPackageName()) != 0){
                  welcome_nookhd = R.raw.welcome_nookhd_es;
               }
            }

            Alerts.showDialog(AppSettings.getStringRes(R.string.msg_welcome_title),
            AppSettings.getVersionLabel() +
            "\n\n" +
            AppSettings.getAboutText() +
            "\n\n" +
            AppSettings.readRawResource(welcome_nookhd), new NookWelcomeListener(this), new FinishActivityAction(this), Linkify.WEB_URLS, false);
         }else{
            String lang = Locale.getDefault().getLanguage();
            int welcome = R.raw.welcome;
            if(lang.equalsIgnoreCase("de")){
               if(getResources().getIdentifier("welcome_de", "raw", getPackageName()) != 0){
                  welcome = R.raw.welcome_de;
               }
            }else if(lang.equalsIgnoreCase("fr")){
               if(getResources().getIdentifier("welcome_fr", "raw", getPackageName()) != 0){
                  welcome = R.raw.welcome_fr;
               }
            }else if(lang.equalsIgnoreCase("es")){
               if(getResources().getIdentifier("welcome_es", "raw", getPackageName()) != 0){
                  welcome = R.raw.welcome_es;
               }
            }

            // Unlike the two device branches, this one also linkifies map addresses and uses the
            // signup and dismiss actions.
            Alerts.showDialog(AppSettings.getStringRes(R.string.msg_welcome_title),
            AppSettings.getVersionLabel() +
            "\n\n" +
            AppSettings.getAboutText() +
            "\n\n" +
            AppSettings.readRawResource(welcome), new WelcomeSignupAction(this),
            new DialogDismissAction(this), Linkify.WEB_URLS | Linkify.MAP_ADDRESSES, false);
         }
      }
   }

   @Override
   public boolean isSettingsLocked(){
      // Overrides the base class to report this screen as locked in every case.
      return true;
   }

   public final void startUninstall() {
      // A package: URI with ACTION_DELETE opens the system uninstall prompt for this app, and the
      // user still has to confirm it there.
      Uri packageUri = Uri.parse("package:" + context.getPackageName());
      Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
      startActivity(intent);
   }

   @SuppressLint("NewApi")
   public final void setupPreferences(){
      setClickListener("uninstall", new UninstallPreferenceListener(this));
      setClickListener("start_services", new StartServicesClickListener(this));
      setClickListener("device_history", new DeviceHistoryClickListener(this));

      // While protection runs, the settings screens and uninstall are disabled, and the toggle reads as
      // stop.
      setChecked("start_services", AppSettings.servicesStarted);
      if(AppSettings.servicesStarted){
         setScreensEnabled(false);

         Preference srvPreference = findPreference("start_services");
         srvPreference.setTitle(R.string.stop_title);
         srvPreference.setSummary(getString(R.string.stop_sum));
      } else {
         setScreensEnabled(true);

         Preference srvPreference = findPreference("start_services");
         srvPreference.setTitle(R.string.start_title);
         srvPreference.setSummary(getString(R.string.start_sum));
      }

      Preference prefPurchase = findPreference("purchase_activation");
      // The null check keeps repeat calls working once an activated device has had this preference
      // removed.
      if(prefPurchase != null) {
         if(AppUtils.isActivated(context)) {
            getPreferenceScreen().removePreference(prefPurchase);
         }else {
            setClickListener("purchase_activation", new PurchaseActivationClickListener(this));
         }
      }
   }

   public void onPause() {
      super.onPause();
      // Set to true again only when onResume gets past the overlay check, so it is true only while
      // this screen is fully set up in the foreground.
      AppSettings.settingsShown = false;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Request 1111 coming back with result 1112 finishes this screen after the base handling;
      // every other result goes on to the checks below.
      if(requestCode == 1111 && resultCode == 1112) {
         super.onActivityResult(requestCode, resultCode, data);
         finish();
         return;
      }

      super.onActivityResult(requestCode, resultCode, data);

      // 10101 is the overlay request sent from onResume.
      if (requestCode == 10101) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              if (!Settings.canDrawOverlays(this)) {
                  // Overlay permission still missing: go back to the home screen
                  Intent homeIntent = new Intent();
                  homeIntent.setAction(Intent.ACTION_MAIN);
                  homeIntent.addCategory(Intent.CATEGORY_HOME);
                  homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  startActivity(homeIntent);
              }
          }
      }
   }

   public void onResume() {
      super.onResume();

      // Request the overlay permission first if it is missing
      if (!AppSettings.servicesStarted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(context)) {

          // Attempt to request instantly
          Intent serviceIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
          startActivityForResult(serviceIntent, 10101);

          // Check again after a short delay
          new Handler().postDelayed(new OverlayPermissionRunnable(this), 1000);
          return;
      }

      AppSettings.settingsShown = true;
      networkAvailable = AppSettings.isNetworkAvailable();
      setupPreferences();
   }

   public void onUserLeaveHint() {
      // Leaving with Home or for another app closes settings, so they must be opened again from
      // the start.
      finish();
   }

    /**
     * Uninstall is switched together with the screens, so it is off while services run; the
     * schooltime screen is left alone when AppSettings.isNook is set.
     */
    public final void setScreensEnabled(boolean enabled) {
       setPreferenceEnabled("screen_internet", enabled);
       setPreferenceEnabled("screen_monitoring", enabled);
       setPreferenceEnabled("screen_protect_application", enabled);
       setPreferenceEnabled("screen_restrict_application", enabled);
       setPreferenceEnabled("screen_allowance_application", enabled);

       if(!AppSettings.isNook) {
          setPreferenceEnabled("screen_schooltime", enabled);
       }

       setPreferenceEnabled("screen_acctsettings", enabled);
       setPreferenceEnabled("uninstall", enabled);
   }

   @SuppressLint("NewApi")
   public final boolean deactivateAdminAndUninstall() {
      // Device admin is checked only when isKindleFire is set, or when isNook is not set and
      // hasVendingStore is; every other device goes straight to uninstall.
      if(AppSettings.isKindleFire ||
         (!AppSettings.isNook &&
          AppSettings.hasVendingStore)) {
         final DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
         final ComponentName deviceAdmin = new ComponentName(context, ZalrotoDeviceAdminReceiver.class);

         boolean active = dpm.isAdminActive(deviceAdmin);
         // Android blocks uninstalling an app whose device admin is active, so the user is asked
         // to confirm deactivation and no uninstall starts here.
         if (active) {
             Alerts.showConfirm(AppSettings.getStringRes(R.string.label_deactivate), new DeactivateAdminListener(this, dpm, deviceAdmin),
             new DeactivateCancelListener(this));
             return true;
         }
      }

      // Set before the prompt opens so the onDestroy that follows skips the not-running toast.
      SettingsActivity.uninstalling = true;
      startUninstall();

      return true;
   }

   /**
    * Sends the device id to the "/device/remove" path through RestService; whether it succeeds or
    * fails, onReceiveResult goes on to deactivateAdminAndUninstall.
    */
   public void sendDeviceRemoval() {
      RESTRequestEntity requestEntity = new RESTRequestEntity();
      IdData id = new IdData(String.valueOf(AppSettings.getDeviceId()));
      requestEntity.addData(id);

      Gson mapper = new Gson();
      String entity = mapper.toJson(requestEntity);

      final Intent syncIntent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);

      StringUtils.putUrlExtra(StringUtils.putReceiverExtra(syncIntent, "zalroto.lib.REST_STATUS_RECEIVER", receiver),
            BaseSyncActivity.serverUrl, "/device/remove", syncIntent, "zalroto.lib.REST_URL");
      StringUtils.putStringExtra(syncIntent, "zalroto.lib.REST_ENTITY", entity, "JSON Entity: ", entity);

      startService(syncIntent);
   }

   public void onDestroy() {
      super.onDestroy();

      // One-shot: the flag is reset so that later destroys warn again.
      if(SettingsActivity.uninstalling) {
         SettingsActivity.uninstalling = false;
         return;
      }

      // Warn the user when filtering is not running.
      if (!FilterService.isRunning) {
         Toast.makeText(this, R.string.warning_not_enabled,  Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public final void registerPreferenceScreen(Preference p, final Class pClass,
      int prefResId, int menuResId) {

      BasePreferenceActivity.mapPreferenceResource(pClass, prefResId);
      if(menuResId > 0) {
         BasePreferenceActivity.menuIds.put(pClass, menuResId);
         BasePreferenceActivity.menuItemClasses.put(menuResId, pClass);
      }
      if(p == null)
         return;
      setPreferenceClickListener(p, new PreferenceScreenLauncher(this, pClass));
   }

   @Override
   public void onReceiveResult(int resultCode, Bundle resultData) {
      switch(resultCode) {
      case 1: {
         break;
      }
      case 3: {
         //done
         removeDialog(100);

         //now remove all data and set up again
         AppSettings.store.database.close();
         SqlStore.release();

         this.context.deleteDatabase("funamodb");

         AppSettings.store = SqlStore.getInstance(this);
         AppSettings.store.open();

         // With init_setuped removed, the next launch runs first-run setup again; deviceid and
         // initial_sync are cleared as well.
         AppSettings.removePref("deviceid");
         AppSettings.removePref("initial_sync");
         AppSettings.removePref("init_setuped");

         //uninstall now
         deactivateAdminAndUninstall();
         break;
      }
      case 2: {
         removeDialog(100);
         //Even if deletion failed, we proceed to uninstall.
         deactivateAdminAndUninstall();
         break;
      }
      }
   }

   @Override
   public Dialog onCreateDialog(int id){
      if(id == 103){
         ProgressDialog dialog = new ProgressDialog(this);
         // The message follows the current services state, giving the stop text while running and
         // the start text otherwise; this dialog can be cancelled, dialog 100 cannot.
         dialog.setMessage(getString(AppSettings.servicesStarted ? R.string.stop_zalroto : R.string.start_zalroto));
         dialog.setIndeterminate(true);
         dialog.setCancelable(true);
         return dialog;
      }
      else if(id == 100){
         ProgressDialog dialog = new ProgressDialog(this);
         dialog.setMessage(getString(R.string.in_progress));
         dialog.setIndeterminate(true);
         dialog.setCancelable(false);
         return dialog;
      }
      return super.onCreateDialog(id);
   }
}
