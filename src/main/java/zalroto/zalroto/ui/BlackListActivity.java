/*
 * Shows the sites stored locally under "Black List" and keeps them in step with the server.
 * onResume loads SiteListData rows from the SqlStore into an ArrayAdapter of site strings.
 * syncPendingSite reads the static pendingSite and pendingAction and posts a JSON request to
 * RestService with this activity's receiver attached. onReceiveResult changes the local database
 * only on result code 3, then reloads the list. On codes 2 and 3 it resets the pending pair to
 * null and -1. Because the pending fields are static, every instance of this activity shares them.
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
import zalroto.zalroto.service.FilterService;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;
import zalroto.zalroto.e.IdData;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.SiteListData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

import unnamed.AddSiteClickListener;
import unnamed.AppSettings;
import unnamed.Alerts;
import unnamed.DeleteSiteListener;
import unnamed.DialogResultListener;
import unnamed.BlackListFinishAction;
import unnamed.SqlStore;
import unnamed.StringUtils;

public class BlackListActivity extends ListActivity implements DialogResultListener {
   public SqlStore database;
   /**
    * Holds the SiteListData rows from the database, while the adapter holds only their site
    * strings, so refreshList rebuilds both from the same query.
    */
   public List sites;
   public ArrayAdapter adapter;
   public TextView statusText;
   public DetachableResultReceiver receiver;
   /**
    * Static and shared by all instances: the site awaiting a server answer, set back to null once
    * result code 2 or 3 arrives.
    */
   public static String pendingSite;
   /**
    * 0 adds, 1 removes and -1 means nothing is pending. onReceiveResult branches on this value, so
    * it must stay unchanged from syncPendingSite until the result arrives.
    */
   public static int pendingAction;
   public Button addButton;
   public RESTRequestEntity requestEntity = null;
   /**
    * Refreshed in every onResume; while it is false, a tap on a list item only shows a message.
    */
   public boolean networkAvailable = false;
   /**
    * Taken from the "from" extra; the value "login" turns off the tap dialog and makes a
    * successful add reset FilterService state.
    */
   public String fromSource = "";

   /**
    * Static pass-throughs to the instance fields for code that holds a BlackListActivity
    * reference.
    */
   public static boolean hasNetwork(BlackListActivity activity) {
      return activity.networkAvailable;
   }

   public static SqlStore getDatabase(BlackListActivity activity) {
      return activity.database;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      database = SqlStore.getInstance(this);
   }

   @Override
   public Dialog onCreateDialog(int id){
      // Id 100 is the progress dialog shown by syncPendingSite and dropped with removeDialog in
      // onReceiveResult, so a new one is built for each request.
      if(id == 100){
         ProgressDialog dialog = new ProgressDialog(this);
         dialog.setMessage(getString(R.string.in_progress));
         dialog.setIndeterminate(true);
         dialog.setCancelable(true);
         return dialog;
      }
      return super.onCreateDialog(id);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onListItemClick(ListView l, View v, int position, long id) {

      //special handling; not really delete here
      if(fromSource.equals("login")){
         return;
      }

      // A deletion has to reach the server, so without a network only a message is shown.
      if(!networkAvailable) {
         Alerts.showMessage(getString(R.string.need_network));
         return;
      }

      String site = (String) getListAdapter().getItem(position);
      // DeleteSiteListener receives this activity and the tapped site string, and the dialog
      // linkifies web URLs in the site text.
      Alerts.showDialog(AppSettings.getStringRes(R.string.label_delete), site, new DeleteSiteListener(this, site), new BlackListFinishAction(this), Linkify.WEB_URLS, false);
   }

   @Override
   public void onNewIntent(Intent intent) {
   	Log.e("BlackListActivity", "-------onNewIntent-------");
   	// onResume reads getIntent(), so replacing the intent here lets a reused instance pick up the
   	// new "from" extra.
   	setIntent(intent);
   	super.onNewIntent(intent);
   }

   @Override
   public void onResume() {
      Bundle bd = getIntent().getExtras();
      if(bd != null){
         // A missing key gives "", so the later equals checks never see null; with no extras at
         // all, the earlier value is kept.
         fromSource = bd.getString("from", "");
      }

      Alerts.currentActivity = this;
      // The layout is inflated again on each resume, so the status text, adapter, receiver and
      // add-button listener are all bound again below.
      setContentView(R.layout.web_list_layout);

      statusText = (TextView) this.findViewById(R.id.text_status);
      statusText.setText(R.string.label_blacklist);

      // The Handler is created on the main thread here, so results reach onReceiveResult on that
      // thread.
      receiver = new DetachableResultReceiver(new Handler());
      receiver.setCallback(this);

      sites = database.getSiteList("Black List");
      ArrayList siteList = new ArrayList();

      for(int x = 0; x < sites.size(); x++){
         SiteListData site = (SiteListData) sites.get(x);
         siteList.add(site.getSite());
      }

      adapter = new ArrayAdapter(this, R.layout.text_list_item, siteList);
      setListAdapter(adapter);

   	networkAvailable = AppSettings.isNetworkAvailable();
   	if(!networkAvailable){
   		statusText.setText(R.string.need_network_change);
   	}

      super.onResume();
      addButton = (Button) this.findViewById(R.id.web_list_add_button);
      addButton.setOnClickListener(new AddSiteClickListener(this));
   }

   /**
    * Clears and refills the same adapter instance in place, so the ListView keeps its adapter and
    * only the contents change.
    */
   public void refreshList(){
   	adapter.notifyDataSetChanged();

      sites.clear();
      adapter.clear();
      sites = database.getSiteList("Black List");
      for(int x = 0; x < sites.size(); x++){
         SiteListData site = (SiteListData) sites.get(x);
         adapter.add(site.getSite());
      }

      adapter.notifyDataSetChanged();
   }

   // Sends the pending add (0) or remove (1) request to the server.
   public void syncPendingSite() {

      if(BlackListActivity.pendingAction == 0){
         showDialog(100);
         requestEntity = new RESTRequestEntity();
         // The add request carries the device id, the list name "Black List" and the pending site.
         SiteListData site = new SiteListData(String.valueOf(AppSettings.getDeviceId()), "Black List", BlackListActivity.pendingSite);
         requestEntity.addData(site);

         Gson mapper = new Gson();
         String entity = mapper.toJson(requestEntity);

         final Intent syncIntent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);

         StringUtils.putUrlExtra(StringUtils.putReceiverExtra(syncIntent, "zalroto.lib.REST_STATUS_RECEIVER", receiver),
               BaseSyncActivity.serverUrl, "/sitelist", syncIntent, "zalroto.lib.REST_URL");
         StringUtils.putStringExtra(syncIntent, "zalroto.lib.REST_ENTITY", entity, "JSON Entity: ", entity);

         startService(syncIntent);

      } else if(BlackListActivity.pendingAction == 1){
         showDialog(100);
         requestEntity = new RESTRequestEntity();
         // Removal sends the server id stored for the site, which updateSiteListId wrote after a
         // successful add, not the site string itself.
         IdData id = new IdData(String.valueOf(database.getSiteListId(BlackListActivity.pendingSite)));
         requestEntity.addData(id);

         Gson mapper = new Gson();
         String entity = mapper.toJson(requestEntity);

         final Intent syncIntent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);

         StringUtils.putUrlExtra(StringUtils.putReceiverExtra(syncIntent, "zalroto.lib.REST_STATUS_RECEIVER", receiver),
               BaseSyncActivity.serverUrl, "/sitelist/remove", syncIntent, "zalroto.lib.REST_URL");
         StringUtils.putStringExtra(syncIntent, "zalroto.lib.REST_ENTITY", entity, "JSON Entity: ", entity);

         startService(syncIntent);
      }

   }

   @Override
   public void onReceiveResult(int resultCode, Bundle resultData) {
      // Code 1 is ignored, 3 is success and 2 is an error; any other code leaves the pending
      // fields as they are.
      switch(resultCode) {
         case 1: {
            break;
         }
         case 3: {
            removeDialog(100);
            AppSettings.showShortToast(resultData.getString("msg"));

            if(BlackListActivity.pendingAction == 0){
               String resultJSON = resultData.getString("data");
               // With no "data" entry the add counts as failed: nothing is inserted locally and
               // the pending pair is reset early.
               if(!resultData.containsKey("data")){
                  statusText.setText(R.string.site_add_failed);
                  BlackListActivity.pendingAction = -1;
                  BlackListActivity.pendingSite = null;
                  return;
               }
               // If parsing fails, id stays -1 and the site is still inserted locally, only
               // without a server id.
               long id = -1;

               try {
                  JSONArray data = new JSONArray(resultJSON);
                  // Expects an array whose first object holds an integer "id"; for example,
                  // [{"id":42}] gives id 42.
                  id = data.getJSONObject(0).getInt("id");
               } catch (JSONException e) {
                  Log.e("BlackListActivity", e.getMessage());
                  e.printStackTrace();
               }

               //renew to have an ID for future editings
               database.insertSite(BlackListActivity.pendingSite, "Black List");
               // Only a positive id is stored, so 0 or the default -1 leaves the local row without
               // a server id.
               if(id > 0){
                  database.updateSiteListId(id, BlackListActivity.pendingSite);
               }

               if(this.fromSource.equals("login")){
                  FilterService.resetState();
               }

            } else if(BlackListActivity.pendingAction == 1){
               // The local row is deleted only after the server has confirmed the removal.
               database.deleteSite(BlackListActivity.pendingSite);
            }

            refreshList();
            BlackListActivity.pendingAction = -1;
            BlackListActivity.pendingSite = null;

            break;
         }
         case 2: {
            // Error happened down in SyncService, show as toast.

            String errorText = getString(R.string.rest_operation_failed) + resultData.getString("msg");
            // The server message is appended to the failure label and shown both on the status
            // line and as a toast; the local list stays as it was.
            statusText.setText(errorText);
            AppSettings.showShortToast(errorText);

            removeDialog(100);
            BlackListActivity.pendingAction = -1;
            BlackListActivity.pendingSite = null;

            break;
         }
      }
   }
}
