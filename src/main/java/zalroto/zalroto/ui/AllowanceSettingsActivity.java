/*
 * A preference screen for allowance settings: an on/off switch, a combined switch, and separate
 * weekday and weekend allowance times shown as "XhYm" in their titles. refreshPreferences reads
 * the values from AppSettings and attaches the click and change listeners. saveSettingValue copies
 * the current SettingsData, changes the one field chosen by settingIndex, and posts it to the
 * server through RestService. onReceiveResult applies or rolls back the local preference once the
 * server answers. Because of this, settingIndex, enabledFlag and timeValue must be set before the
 * save and must stay unchanged until the result arrives.
 */
package zalroto.zalroto.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.util.Log;

import zalroto.accountability.R;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.SettingsData;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;

import com.google.gson.Gson;

import unnamed.AllowanceCombinedListener;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.Alerts;
import unnamed.DialogResultListener;
import unnamed.WeekendAllowanceAction;
import unnamed.AllowanceAppsListener;
import unnamed.AllowanceTimeListener;
import unnamed.AllowanceToggleListener;

public class AllowanceSettingsActivity extends BasePreferenceActivity implements DialogResultListener
{

    public Context context = null;

    /**
     * Receives status callbacks from RestService for each save. It is built with a Handler created
     * in onCreate, so results arrive on the thread that created the activity.
     */
    public DetachableResultReceiver resultReceiver;

    /**
     * Target state for the boolean settings (index 0 and 3). On success it is written to the
     * preference. On error its negation is written back as the rollback.
     */
    public boolean   enabledFlag = true;
    /**
     * Time written to allowance_time or allowance_time_weekend, but only after the server reports
     * success for index 1 or 2.
     */
    public int timeValue = 0;
    /**
     * The same index picks both the SettingsData field changed in saveSettingValue and the
     * preference that onReceiveResult commits or restores.
     */
    public int settingIndex = 0; //0 for allowance reward checkbox
           //1 for allowance time, 2 for weekend allowance time, 3 for allowance combined


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;

        resultReceiver = new DetachableResultReceiver(new Handler());

        resultReceiver.setCallback(this);
             
        // Titles and listeners are built here and rebuilt in onResume, so a value changed on
        // another screen shows when the user returns.
        refreshPreferences();

    }


    @Override
    public void onResume()
    {
        super.onResume();
        context = this;

        refreshPreferences();
    }



    public final void refreshPreferences()
    {

        //allowance flag
        setPrefChecked("allowance",AppSettings.getBoolean("allowance"));
        setPrefChecked("allowance_combined",AppSettings.getBoolean("allowance_combined"));

        //allowance time
        int intTime = AppSettings.getIntPref("allowance_time");
        // The stored integer is split into a two-element array used as hours and minutes. For
        // example, {1, 30} produces the title suffix " (1h30m)".
        int []time = AppUtils.toHoursMinutes(intTime);
        // This local String shadows the int field timeValue. The field that onReceiveResult saves
        // is left untouched here.
        String timeValue = "" + time[0] + "h" + time[1] + "m";
        Preference timeSetting = findPreference("allowance_time");
    timeSetting.setTitle(AppSettings.getStringRes(R.string.set_allowance_title)+ " ("+timeValue+")");

    //allowance_time_weekend
    intTime = AppSettings.getIntPref("allowance_time_weekend");
         int []weekendTime = AppUtils.toHoursMinutes(intTime);
     timeValue = "" + weekendTime[0] + "h" + weekendTime[1] + "m";
    timeSetting = findPreference("allowance_time_weekend");
    timeSetting.setTitle(AppSettings.getStringRes(R.string.set_allowance_title_weekend)+" ("+timeValue+")");

        //register listeners
        setPrefChangeListener("allowance",new AllowanceToggleListener(this));

        //allowance_apps
        setPrefClickListener("allowance_apps",new AllowanceAppsListener(this));

        // The parsed hours and minutes array is handed to the listener together with this
        // activity. Listeners are attached again each time the screen refreshes.
        setPrefClickListener("allowance_time",new AllowanceTimeListener(this,time));
        //allowance_time_weekend
        setPrefClickListener("allowance_time_weekend",new WeekendAllowanceAction(this,weekendTime));

        //allowance combined
        setPrefChangeListener("allowance_combined",new AllowanceCombinedListener(this));


      
    }

      


    @Override
     public Dialog onCreateDialog(int id) {
            switch (id) {
                // Id 100 is the progress dialog that onReceiveResult removes when a save ends. It
                // can be cancelled by the user.
                case 100:
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(this.getString(R.string.in_progress));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(true);
                    return progressDialog;
                default:
                    break;
            }
            return super.onCreateDialog(id);
        }




    public void saveSettingValue(int value)
    {

        RESTRequestEntity requestEntity = new RESTRequestEntity();

        // Starting from the stored SettingsData keeps every other setting at its current value, so
        // the request changes only one field.
        SettingsData data = AppSettings.getSettingsData();
        if(settingIndex == 0)   //allowance reward flag
        {
            data.setAllowance(value);

        }
        else if (settingIndex==1)
        {
                data.setAllowance_time(value); //allowance time flag
        } else if (settingIndex==2) //alloance weekend time flag
        {
            data.setAllowance_time_weekend(value);
        } else if (settingIndex==3) //alloance combined flag
        {
            data.setAllowance_combined(value);
        }
        // Local preferences are not written here. They change only in onReceiveResult, after the
        // server replies.
        requestEntity.addData(data);
        String entityString = new Gson().toJson(requestEntity);
        Intent restRequest = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);

        // RestService reports back through this receiver using codes 1 (running), 2 (error) and 3
        // (finished), which onReceiveResult handles.
        restRequest.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
        restRequest.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl+"/devicesettings/update");
        restRequest.putExtra("zalroto.lib.REST_ENTITY", entityString);

        Log.e("AllowanceSettingsActivity", "JSON Entity: " + entityString);

        this.startService(restRequest);

    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData)
    {
        switch (resultCode)
        {
            case 1: //running
            break;
            case 2: //error
              Alerts.showAlert(getString(R.string.rest_operation_failed) + resultData.getString("msg"));
              removeDialog(100);
              //roll back the allowance value
              if(settingIndex==0)
              {
                // Restores the opposite of enabledFlag, so the stored switch and its checkbox
                // return to the state they had before the toggle. Time settings need no rollback
                // because they are written only on success.
                AppSettings.putBoolean("allowance", !enabledFlag);

          setPrefChecked("allowance",!enabledFlag);
              }
        else if(settingIndex==3)  //allowance combined setting
        {
          AppSettings.putBoolean("allowance_combined", !enabledFlag);
          setPrefChecked("allowance_combined",!enabledFlag);
        }
            break;
            case 3: //finished
            removeDialog(100);
            if(settingIndex == 0)
            {
                // Commits the confirmed switch state.
                if(enabledFlag)
                    AppSettings.putBoolean("allowance", true);
                else
                    AppSettings.putBoolean("allowance", false);
            }
         
            else if (settingIndex==1)
            {
                    // Stores the confirmed time, then refreshes so the title shows it. For
                    // example, a new value that splits into {2, 0} displays "2h0m".
                    AppSettings.putInt("allowance_time", timeValue);
                    refreshPreferences();
            } else if (settingIndex==2)
            {
                    AppSettings.putInt("allowance_time_weekend", timeValue);
                    refreshPreferences();
            } else if(settingIndex==3)   //allowance combined setting
        {
                if(enabledFlag)
                    AppSettings.putBoolean("allowance_combined", true);
                else
                    AppSettings.putBoolean("allowance_combined", false);
        }
                    // Reached after any successful save, whatever the index. The check skips
                    // rewriting the flag once it is already set.
                    if (!(AppSettings.getBoolean("devicesettings_uploaded")))
                    {
                        AppSettings.putBoolean("devicesettings_uploaded", true);
                    }

            break;
        }
    }
}
