/*
 * Lets the user check installed apps in a list and sends them to the server with path suffix
 * /installedapp/update. Each app is marked protected, restricted or allowanced according to the
 * shared static protectionMode. Item clicks keep checkedStates, which the adapter also holds, and
 * selectedApps in step. The add button builds the request and starts the sync. On success,
 * onReceiveResult writes the same status to the local store, broadcasts RefreshProList and closes.
 * While the list scrolls the static scrolling flag is set, and icons not yet loaded are filled in
 * once it comes to rest.
 */
package zalroto.zalroto.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import zalroto.accountability.R;
import zalroto.zalroto.e.InstalledAppDataWithId;
import zalroto.zalroto.e.RESTRequestEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Alerts;
import unnamed.AppChooserAdapter;
import unnamed.AppSettings;
import unnamed.SqlStore;
import unnamed.ViewHolder;

public class AppListActivity2 extends BaseSyncActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	public ListView listView;
	public AppChooserAdapter adapter;
	/**
	 * PackageInfo rows shown by the list in adapter order, so a list position indexes straight
	 * into it.
	 */
	public List installedApps; 
	/**
	 * PackageInfo entries the user has checked, in click order.
	 */
	public List selectedApps; 
	/**
	 * Checked flag keyed by list position, shared with the adapter.
	 */
	public Map checkedStates; 
	public Button addButton;
	public SqlStore appStore;
	public PackageManager packageManager;
	public static ViewHolder iconHolder;
	/**
	 * True during a fling or touch scroll, and false once the list is idle.
	 */
	public static boolean scrolling = false;
	/**
	 * Rows used when icons are loaded after scrolling; it is set from outside through
	 * setListedApps.
	 */
	public List listedApps;
	// 1 = protected, 2 = restricted, 3 = allowanced
	public static volatile int protectionMode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned first; the base onCreate is only called at the end of this method.
		pathSuffix = "/installedapp/update";
		
		setContentView(R.layout.all_app_list_layout);
		
		addButton = (Button) findViewById(R.id.all_app_list_add_button);
		addButton.setOnClickListener(this);
		appStore = SqlStore.getInstance(this);
		// Mode 3 lists only the packages the store returns for "NotAllowanced"; every other mode
		// passes an empty filter. protectionMode is read again when the request is built and when
		// the reply is saved, so it has to stay unchanged until the reply comes in.
		if(protectionMode==3)
			installedApps = SqlStore.getInstance(this).getInstalledPackages("NotAllowanced");
		else
			installedApps = SqlStore.getInstance(this).getInstalledPackages("");
		
		// With no rows, the layout is replaced by a blank centered TextView, so no list or add
		// button is shown and the list fields stay null.
		if(installedApps == null || installedApps.size() < 1) {
			// nothing to list: show an empty view instead
			TextView tv = new TextView(this);
			tv.setText("");
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(44);
			setContentView(tv);
		} else {
			selectedApps = new ArrayList();
			checkedStates = new HashMap();
			System.out.println(checkedStates);
			adapter = new AppChooserAdapter(this, checkedStates, installedApps, this);
	
			listView=(ListView)findViewById(R.id.all_app_listview);
			listView.setOnItemClickListener(this);
			listView.setAdapter(adapter);
			listView.setOnScrollListener(this);
		}
		packageManager = getPackageManager();
		
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// The checks run in order: network first, then an empty selection. Only when both pass is
		// dialog 100 shown, the request built and the sync started.
		if (!networkAvailable) {
			Alerts.showMessage(getString(R.string.need_network));
		} else if (selectedApps.size()==0) {
			Alerts.showMessage(getString(R.string.no_app_selected));
		} else {
			showDialog(100);
			buildProtectionRequest();
			
			// The request entity is built on the line above, before startSync runs.
			startSync();
			
		}
	}
	
	/**
	 * Toggles the row's checkbox itself and records the new state under the row position. It then
	 * adds or removes that row's PackageInfo, so selectedApps always matches the checked rows.
	 */
	@Override
	public void onItemClick(AdapterView adapter, View item, int position, long id) {  
		CheckBox cb = (CheckBox) item.findViewById(R.id.all_app_item_checkbox);
		cb.toggle();
	    checkedStates.put(position, cb.isChecked());
	    
	    PackageInfo pi = (PackageInfo) installedApps.get(position);
	    if (cb.isChecked()) {
	    	selectedApps.add(pi);
	    } else {
	    	selectedApps.remove(pi);
	    }
	    
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes the activity and still passes the key on to the base class.
	    if(keyCode == KeyEvent.KEYCODE_BACK) {
	       finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch(scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			scrolling = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			scrolling = false;
			// Child views count from the first visible row, so child i shows row position + i of
			// listedApps. For example, with first visible position 10, the third child (i = 2) is
			// row 12.
			int position = view.getFirstVisiblePosition();
			int c = view.getChildCount();
			for (int i = 0; i < c; i++) {
				iconHolder.icon = (ImageView) view.getChildAt(i).findViewById(R.id.all_app_item_icon);
				
				if(iconHolder.icon.getTag() != null) { // == null if icon is loaded
					ApplicationInfo applicationInfo = ((PackageInfo) listedApps.get(position + i)).applicationInfo;
					iconHolder.icon.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
					// Clearing the tag marks the icon as loaded, so later idle passes skip it.
					iconHolder.icon.setTag(null);
				}
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				scrolling = true;
			break;
		}
	}

	/**
	 * Adds one InstalledAppDataWithId per selected app, carrying its stored id, this device's id
	 * and its package name. Modes 1 and 2 set the status to "Protected" or "Restricted", and mode
	 * 3 sets allowanced to "1". Any other mode adds the record with neither.
	 */
	public void buildProtectionRequest() {
		this.requestEntity = new RESTRequestEntity(); 
		int size = selectedApps.size();
		for (int i =0; i < size; i++) {
			PackageInfo pi = (PackageInfo) selectedApps.get(i);
			String pname = pi.packageName;
			String appId = String.valueOf(appStore.getInstalledAppId(pname));
			
			InstalledAppDataWithId data = new InstalledAppDataWithId(appId, String.valueOf(AppSettings.getDeviceId()), pname);
			if(protectionMode==1)
				data.setStatus("Protected");
			else if(protectionMode==2)
				data.setStatus("Restricted");
			else if(protectionMode==3)
				data.setAllowanced("1");
			requestEntity.addData(data);
		} 
	}
	
	// 2 = request failed, 3 = request succeeded
	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
		
		case 1:
			break;
			
		case 2:
			// The failure text is the string resource followed directly by the server's msg.
			Alerts.showMessage(getString(R.string.rest_operation_failed) + resultData.getString("msg"));
			removeDialog(100);
			break;
			
		case 3:
			// On success the local store gets the same status as the request, chosen by
			// protectionMode; an unknown mode is only logged.
			removeDialog(100);
			//save to sql lite
			if(protectionMode==1) {
				appStore.updateAppPermissions(selectedApps, "Protected");
			} else if(protectionMode==2) {
				appStore.updateAppPermissions(selectedApps, "Restricted");
			} else if(protectionMode==3) {
				appStore.updateAppPermissions(selectedApps, "Allowanced");
			} else {
				Log.e("AppListActivity2", "forWhich is not set");
			}
			// Listeners reload once the server has replied and the store is updated.
			sendBroadcast(new Intent("RefreshProList"));
			finish();
			break;
			
		}
	}
	
	/**
	 * Static accessors for listedApps and the package manager; the setter returns the list it
	 * stored.
	 */
	public static List getListedApps(AppListActivity2 appListActivity) {
		return appListActivity.listedApps;
	}
	
	public static PackageManager getAppPackageManager(AppListActivity2 appListActivity) {
		return appListActivity.packageManager;
	}
	
	public static List setListedApps(AppListActivity2 appListActivity, List value) {
		return appListActivity.listedApps = value;
	}
}
