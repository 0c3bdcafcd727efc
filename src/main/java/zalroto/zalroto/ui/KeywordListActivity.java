/*
 * Shows the keyword phrases stored in SqlStore and keeps them in sync with the server. Add and
 * delete actions record pendingOp and pendingKeyword, and sendKeywordRequest reads them. It posts
 * either a new keyword to /keyword or the local keyword id to /keyword/remove through RestService,
 * showing progress dialog 100 while it waits. When the server reports success, onReceiveResult
 * inserts the keyword with the server-assigned id, or deletes it locally, and then reloads the
 * list. Error and finish both reset the pending fields to -1 and null. The activity also registers
 * itself as Alerts.resultListener for as long as it exists.
 */
package zalroto.zalroto.ui;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import zalroto.accountability.R;
import zalroto.zalroto.e.IdData;
import zalroto.zalroto.e.KeywordData;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import unnamed.AddKeywordListener;
import unnamed.Alerts;
import unnamed.AppSettings;
import unnamed.DeleteCancelListener;
import unnamed.DeleteKeywordListener;
import unnamed.DialogResultListener;
import unnamed.SqlStore;

public class KeywordListActivity extends ListActivity implements DialogResultListener
{

    /**
     * Holds the most recent request entity. It is rebuilt on every send.
     */
    public RESTRequestEntity pendingRequest = null;
    public boolean online = false;
    /**
     * List of KeywordData rows from the store. The adapter holds only the phrases, copied out of
     * this list.
     */
    public List keywords;

    public ArrayAdapter<String> keywordAdapter;

    /**
     * These fields are static so the add and delete listeners can set them before
     * sendKeywordRequest runs. A value of -1 means no operation is pending, so nothing is sent.
     */
    public static int pendingOp; //0 for adding a new keyword,
                       // 1 for deleting an existing keyword
    public static String pendingKeyword;
    public Button addButton;
    public TextView statusText;

    public DetachableResultReceiver resultReceiver;

    public SqlStore dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // Registered before anything else, and cleared in onDestroy only if it still points at
        // this instance.
        Alerts.resultListener = this;
        this.setContentView(R.layout.keyword_list_layout);

        statusText = (TextView) this.findViewById(R.id.text_status);
        statusText.setText(R.string.label_keyword);

        resultReceiver = new DetachableResultReceiver(new Handler());
        resultReceiver.setCallback(this);
        dbHelper = SqlStore.getInstance(this);

        addButton = (Button) this.findViewById(R.id.keyword_list_add_button);
        addButton.setOnClickListener(new AddKeywordListener(this));

    }


    @Override
    public void onResume()
    {
        keywords = dbHelper.getKeywordList();
        List slist = new ArrayList();
        for(int i=0;i<keywords.size();i++)
        {
            slist.add(((KeywordData)keywords.get(i)).getPhrase());
        }


        keywordAdapter = new ArrayAdapter<String>(this, R.layout.text_list_item, slist);
        setListAdapter(keywordAdapter);
        // Checked once per resume. onListItemClick uses it to refuse deletions while offline.
        online = AppSettings.isNetworkAvailable();

        if (!online)
        {

            statusText.setText(R.string.need_network_change);

        }
        super.onResume();
    }

    /**
     * The adapter holds its own copy of the phrases, so clearing keywords does not empty the
     * adapter. The adapter is cleared separately, then refilled from a fresh database query.
     */
    public void reloadKeywords()
    {
        keywordAdapter.notifyDataSetChanged();
        keywords.clear();
        keywordAdapter.clear();

        keywords = dbHelper.getKeywordList();
        for (int i = 0; i < keywords.size(); i++)
            keywordAdapter.add(((KeywordData) keywords.get(i)).getPhrase());
        keywordAdapter.notifyDataSetChanged();
    }

    public void sendKeywordRequest()
    {
        if (pendingOp==0) //add a keyword
        {
            showDialog(100);
            pendingRequest = new RESTRequestEntity();
            // Sends the device id, the phrase and the weight "1000". The same weight is used for
            // the local row inserted on success.
            KeywordData data = new KeywordData(String.valueOf(AppSettings.getDeviceId()),pendingKeyword,"1000");
            pendingRequest.addData(data);
            String entityString = new Gson().toJson(pendingRequest);
            Intent restRequest = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);

            restRequest.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
            restRequest.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl+"/keyword");
            restRequest.putExtra("zalroto.lib.REST_ENTITY", entityString);
            Log.e("KeywordListActivity", "JSON Entity: " + entityString);

            this.startService(restRequest);

        } else if  (pendingOp==1) //delete a keyword
        {
            showDialog(100);
            pendingRequest = new RESTRequestEntity();
            // The local keyword id is looked up by phrase, so the phrase must still be in the
            // database when this runs.
            IdData idData = new IdData(String.valueOf(dbHelper.getKeywordId(pendingKeyword)));
            pendingRequest.addData(idData);
            String entityString = new Gson().toJson(pendingRequest);
            Intent restRequest = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
            restRequest.putExtra("zalroto.lib.REST_STATUS_RECEIVER", resultReceiver);
            restRequest.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl+"/keyword/remove");
            restRequest.putExtra("zalroto.lib.REST_ENTITY", entityString);
            Log.e("KeywordListActivity", "JSON Entity: " + entityString);

            this.startService(restRequest);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData)
    {
        switch (resultCode)
        {
            case 1: //running
                break;
            case 2: //error

                String error = getString(R.string.rest_operation_failed) + resultData.getString("msg");
                statusText.setText(error);
                AppSettings.showShortToast(error);
                removeDialog(100);
                // Resets the pending state so a later result cannot act on a keyword whose request
                // failed.
                pendingOp = -1;
                pendingKeyword = null;
                break;
            case 3: //finished
                 removeDialog(100);
                 AppSettings.showShortToast(resultData.getString("msg"));

                 if (pendingOp==0) //add a keyword
                 {
                     // The string is read before the key check. A missing "data" entry leads to
                     // the failure branch below, which returns before the list is reloaded.
                     String jsonResp = resultData.getString("data");
                     if(resultData.containsKey("data"))
                     {
                         // The id comes from the first object of the response array. For example,
                         // [{"id":42}] gives 42. A parse failure leaves -1, so the row is still
                         // inserted but its id is never updated.
                         long keywordId = -1;
                         try{
                         JSONArray resArray = new JSONArray(jsonResp);
                         JSONObject obj = resArray.getJSONObject(0);
                         keywordId = obj.getInt("id");
                         }catch(JSONException jsone){
                             Log.e("KeywordListActivity", jsone.getMessage());
                             jsone.printStackTrace();

                         }
                         //insert into db
                         String insertSql = "insert into tbl_keyword(phrase,weight,deviceid,syncstate,create_user_id,create_time,update_user_id,update_time) values(?,?,?,?,?,?,?,?)";
                         // The row is committed only if execSQL succeeds and
                         // setTransactionSuccessful is reached. endTransaction in finally always
                         // closes the transaction, and otherwise rolls it back.
                         dbHelper.database.beginTransaction();
                         // The timestamp uses the device's default time zone, for example
                         // "2024-01-05 13:07:09" style text.
                         String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                         try
                         {
                             int userId = AppSettings.getCurrentGuardianId();
                             // The row is inserted with syncstate "N", and the current guardian is
                             // recorded as both creator and updater.
                             dbHelper.database.execSQL(insertSql,
                                     new Object[]{pendingKeyword, 1000, AppSettings.getDeviceId(), "N",
                                     userId, now, userId, now});
                             dbHelper.database.setTransactionSuccessful();
                         } catch (Exception e)
                         {
                             e.printStackTrace();
                         } finally
                         {
                             dbHelper.database.endTransaction();
                         }
                         dbHelper.notifyDataChanged();
                         // The server id is applied only when parsing produced a positive value.
                         if(keywordId>0)
                             dbHelper.updateKeywordId(keywordId, pendingKeyword);
                     }
                     else //strange error
                     {
                         statusText.setText(R.string.keyword_add_failed);
                         pendingOp = -1;
                         pendingKeyword = null;
                         return;
                     }
                 }
                 else if(pendingOp==1)//delete a keyword
                {
                    //delete from db
                    dbHelper.deleteKeyword(pendingKeyword);
                }
                // Runs after both add and delete, so the list reflects the database change just
                // made.
                reloadKeywords();

                pendingOp = -1;
                pendingKeyword = null;
            break;
        }
    }
    @Override
    public Dialog onCreateDialog(int id)
    {
        switch (id)
        {

            case 100:

                ProgressDialog  progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(this.getString(R.string.in_progress));

                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                return progressDialog;
            default:
                break;

        }
        return super.onCreateDialog(id);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
     // While offline a deletion could not reach the server, so the tap only shows an alert.
     if(!online)
     {
     Alerts.showAlert(getString(R.string.need_network));
     return;
     }
    String selected = (String) this.getListAdapter().getItem(position);

   // The confirm listener gets the tapped phrase, and that phrase becomes pendingKeyword for the
   // delete request.
   Alerts.showAlert(
																					  AppSettings.getStringRes(R.string.label_delete),
																					  selected,
																					  new DeleteKeywordListener(this,
																																		  selected),
																					  new DeleteCancelListener(this),Linkify.WEB_URLS,false);



    }

    @Override
    public void onDestroy()
    {
        // Clears the shared listener only if it is still this instance, so a listener registered
        // by another screen is not removed.
        if (Alerts.resultListener == this)
            Alerts.resultListener = null;
        super.onDestroy();
    }

    @Override
	public void onNewIntent(Intent intent)
    {
        Log.e("KeywordListActivity", "-------onNewIntent-------");
        // Stores the new intent so later getIntent calls return it and not the one the activity
        // was started with.
        setIntent(intent);
		super.onNewIntent(intent);

	}

    
}
