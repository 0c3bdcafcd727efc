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
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.e.SiteListData;
import zalroto.zalroto.service.RestService;
import zalroto.zalroto.d.DetachableResultReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import unnamed.WhiteListFinishAction;
import unnamed.AddSiteClickListener;
import unnamed.Alerts;
import unnamed.AppSettings;
import unnamed.DeleteSiteAction;
import unnamed.DialogResultListener;
import unnamed.SqlStore;

/**
 * Shows the "White List" sites and adds or removes them through the server. The local table
 * changes only after a finished reply.
 */
public class WhiteListActivity extends ListActivity implements DialogResultListener {

		public TextView statusText;
		/**
		 * pendingSite and pendingAction are static. Action 0 adds pendingSite, and 1 removes it.
		 */
		public static String pendingSite;
		public static int pendingAction; // -1 means no action
		public SqlStore dbHelper;
		public Button addButton;
		public boolean networkAvailable = false;
		public RESTRequestEntity requestEntity = null;
		public DetachableResultReceiver statusReceiver;
		public ArrayAdapter adapter;
		public List sites;

		
		@Override
	    public void onCreate(Bundle icicle)
	    {
	        super.onCreate(icicle);
	        dbHelper = SqlStore.getInstance(this);
	    }
	    @Override 
	    public Dialog onCreateDialog(int id) { 
	            if (id == 100) { 

	            ProgressDialog dialog = new ProgressDialog(WhiteListActivity.this); 
	                    dialog.setMessage(getString(R.string.in_progress)); 
	            dialog.setIndeterminate(true); 
	            dialog.setCancelable(true); 
	                    return dialog; 
	    } 
	            return super.onCreateDialog(id); 
	    } 
	    @Override
	    public void onDestroy()
	    {
	    	super.onDestroy();
	    }
	    
	    @Override
	    public void onListItemClick(ListView l, View v, int position, long id)
	    {
	    	// This checks the flag cached at the last onResume, not the live network state.
	    	if(!WhiteListActivity.isNetworkAvailable(this))
			{
				Alerts.showAlert(getString(R.string.need_network));
				return;
			}
	    	String item = (String) this.getListAdapter().getItem(position);
	    	// Confirming deletes the tapped site.
	    	Alerts.showConfirmDialog(AppSettings.getStringRes(R.string.label_delete), item, new DeleteSiteAction(this, item), new WhiteListFinishAction(this), Linkify.WEB_URLS, false);
	    }
	    
	    @Override
	    public void onNewIntent(Intent intent) {
	    	Log.e("WhiteListActivity", "-------onNewIntent-------");
	    	// Later getIntent calls see the newest intent instead of the one that started the
	    	// activity.
	    	setIntent(intent);
	    	super.onNewIntent(intent);
	    }    
	    
	    @Override
	    public void onResume()
	    {
	    	Alerts.currentActivity = this;
	    	// Layout, receiver and list are rebuilt on every resume, so each return shows the
	    	// current table with a fresh receiver.
	    	setContentView(R.layout.web_list_layout);
	    	statusText = (TextView) findViewById(R.id.text_status);
		    statusText.setText(R.string.label_whitelist);
		    statusReceiver = new DetachableResultReceiver(new Handler());
			statusReceiver.setCallback(this);
	    	sites = dbHelper.getSiteList("White List");
	    	ArrayList values = new ArrayList();
	    	for (int i = 0; i < sites.size(); i++)
	    		values.add(((SiteListData) sites.get(i)).getSite());
	    	
	        adapter = new ArrayAdapter(this, R.layout.text_list_item, values);
	    	setListAdapter(adapter);
	    	
	    	// Network state is read once per resume, and isNetworkAvailable(ac) returns this
	    	// value.
	    	networkAvailable = AppSettings.isNetworkAvailable();
	    	if (!networkAvailable)
	    		statusText.setText(R.string.need_network_change);
	    	
	    	super.onResume();
	    	addButton = (Button) findViewById(R.id.web_list_add_button);
	    	addButton.setOnClickListener(new AddSiteClickListener(this));
	    }
	    
	    public static boolean isNetworkAvailable(WhiteListActivity ac)
	    {
	    	return ac.networkAvailable;
	    }
	    
	    public static SqlStore getDbHelper(WhiteListActivity ac)
	    {
	    	return ac.dbHelper;
	    }
	    
	    public void refreshList()
	    {
	    	// The existing adapter is refilled rather than replaced.
	    	adapter.notifyDataSetChanged();
    		sites.clear();
    		adapter.clear();
    		sites = dbHelper.getSiteList("White List");
	    	for (int i = 0; i < sites.size(); i++)
	    		adapter.add(((SiteListData) sites.get(i)).getSite());
	    	adapter.notifyDataSetChanged();
	    }
	    
	    public void submitPendingChange()
	    {
	    	Intent intent;
	    	// Any other value sends nothing and shows no dialog.
	    	if (pendingAction == 0)
	    	{
	    		showDialog(100);
	    		requestEntity = new RESTRequestEntity();
    	    	
	    		SiteListData siteData = new SiteListData(String.valueOf(AppSettings.getDeviceId()), "White List", WhiteListActivity.pendingSite);
    	    	
	    		requestEntity.addData(siteData);
	    		Gson mapper = new Gson();
    			String json = mapper.toJson(requestEntity);
    								
	    		intent = new Intent(Intent.ACTION_SYNC, null, WhiteListActivity.this, RestService.class);
				
				intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", statusReceiver);
				intent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/sitelist");
				intent.putExtra("zalroto.lib.REST_ENTITY", json);
				startService(intent);
	    	}
	    	else if (pendingAction == 1)
	    	{
	    		
	    		showDialog(100);
	    		requestEntity = new RESTRequestEntity();
    	    	
	    		// Removal is by the id stored locally for the site.
	    		IdData idData = new IdData(String.valueOf(dbHelper.getSiteListId(WhiteListActivity.pendingSite)));
    	    	
	    		requestEntity.addData(idData);
	    		Gson mapper = new Gson();
    			String json = mapper.toJson(requestEntity);
    								
	    		intent = new Intent(Intent.ACTION_SYNC, null, WhiteListActivity.this, RestService.class);
				
				intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", statusReceiver);
				intent.putExtra("zalroto.lib.REST_URL", BaseSyncActivity.serverUrl + "/sitelist/remove");
				intent.putExtra("zalroto.lib.REST_ENTITY", json);
				startService(intent);
	    	}

	    }
		
	    @Override
	    public void onReceiveResult(int what, Bundle data)
        {
	    	
	    	JSONArray jsonArray;
	    	
	    	switch(what)
	    	{
	    	    case 3: // finished
	    	    		// The dialog is closed before the reply is handled, whatever the outcome.
	    	    		removeDialog(100);
	    	    		String message = data.getString("msg");
	       			 	AppSettings.showShortToast(message);
	    	    		if (WhiteListActivity.pendingAction == 0)
	    	    		{
		    	    		String datas = data.getString("data");
		    	    		long siteId = -1L;
		    	    		if (data.containsKey("data"))
		    	    		{
		    	    			try {
		    	    				jsonArray = new JSONArray(datas);
		    	    				// Only the first element's id is used. If parsing fails,
		    	    				// siteId stays -1: the site is still stored, but its id is not
		    	    				// updated.
		    	    				JSONObject obj = jsonArray.getJSONObject(0);
		    	    				siteId = obj.getInt("id");
		    	    			} catch (JSONException e) {
		    	    				Log.e("WhiteListActivity", e.getMessage());
		    	    				e.printStackTrace();
		    	    			}
		    	    			
		    	    			dbHelper.insertSite(WhiteListActivity.pendingSite, "White List");
		    	    			if (siteId > 0L)
		    	    				dbHelper.updateSiteListId(siteId, WhiteListActivity.pendingSite);
		    	    			
		    	    		}
		    	    		else
		    	    		{
		    	    			// A reply without "data" is a failed add. The return drops
		    	    			// pendingAction and pendingSite and skips the list refresh.
		    	    			statusText.setText(R.string.site_add_failed);
		    	    			WhiteListActivity.pendingAction = -1;
		    	    			WhiteListActivity.pendingSite = null;
		    	    			return;
		    	    		}
	    	    		}
	    	    		else if (WhiteListActivity.pendingAction == 1)
	    	    		{
		    	    		dbHelper.deleteSite(WhiteListActivity.pendingSite);
	    	    		}
	    	    		refreshList();
	    	    		// Reset so that the change is not applied again by a later reply.
	    	    		WhiteListActivity.pendingAction = -1;
		    	    	WhiteListActivity.pendingSite = null;
	    	    		break;
	    	    case 2: // error
	    	    		message = data.getString("msg");
						message = getString(R.string.rest_operation_failed) + message;
		    	    	statusText.setText(message);
		    	    	AppSettings.showShortToast(message);
						
						removeDialog(100);
						// An error drops the pending change, and nothing is stored locally.
						WhiteListActivity.pendingAction = -1;
		    	    	WhiteListActivity.pendingSite = null;
	    	    		break;
	    	}
        }
 
}
