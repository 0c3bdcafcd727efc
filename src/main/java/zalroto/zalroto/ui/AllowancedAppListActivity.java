/*
 * Lists the packages that SqlStore marks "Allowanced" and lets the user add or remove them. The
 * add button opens AppListActivity2 as a chooser, and the list is reloaded on return. Tapping an
 * item stores it in the static selectedPackage fields and shows a removal dialog.
 * buildAllowanceRequest turns that selection into a request in the inherited requestEntity, which
 * is sent to the pathSuffix set in onCreate. When the server reports success, onReceiveResult
 * marks the package "NotAllowanced" locally, broadcasts "RefreshProList" and reloads the list.
 */
package zalroto.zalroto.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import zalroto.accountability.R;
import zalroto.zalroto.e.InstalledAppDataWithId;
import zalroto.zalroto.e.RESTRequestEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppListAdapter;
import unnamed.AppSettings;
import unnamed.Alerts;
import unnamed.AllowanceRemoveListener;
import unnamed.AllowanceRemoveCancelListener;
import unnamed.SqlStore;

public class AllowancedAppListActivity extends BaseSyncActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

    public List allowancedApps;
    public ListView appListView = null;

    public Button addButton;
    public AppListAdapter appAdapter;
       
    /**
     * These static fields are written by onItemClick and read later by buildAllowanceRequest and
     * onReceiveResult. An item must therefore be tapped before a request is built.
     */
    public static PackageInfo selectedPackage;
    public static String selectedPackageName;

    public PackageManager packageManager;
    public SqlStore dbHelper;




    @Override
    public void onClick(View v)
    {
        //start a dynamic app chooser
        AppListActivity2.protectionMode = 3;
        Intent intent = new Intent(AllowancedAppListActivity.this, AppListActivity2.class);
        startActivityForResult(intent,0);
    }

    public void buildAllowanceRequest()
    {
        // A new entity replaces any earlier request, so each request carries only the one selected
        // package.
        requestEntity = new RESTRequestEntity();
        // Looks up the local database id of the selected package and sends it as a string,
        // together with the device id and the package name.
        String appId = String.valueOf(dbHelper.getInstalledAppId(selectedPackageName));
        //status is zero for delete
        InstalledAppDataWithId data = new InstalledAppDataWithId(appId,String.valueOf( AppSettings.getDeviceId()),selectedPackageName);
        data.setAllowanced("0");
        requestEntity.addData(data);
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
                break;
            case 3: //finished
                removeDialog(100);
                // The package is wrapped in a one-element list because updateAppPermissions takes
                // a list.
                ArrayList packageList = new ArrayList();
                packageList.add(selectedPackage);

                dbHelper.updateAppPermissions(packageList,"NotAllowanced");
                sendBroadcast(new Intent("RefreshProList"));


                loadAllowancedApps();
                break;
        }
    }






    public void loadAllowancedApps()
    {
        // If the store returns null, the previous adapter stays in place. Otherwise a new adapter
        // is built on each call.
        allowancedApps = dbHelper.getInstalledPackages("Allowanced");
        if (allowancedApps != null)
        {
            appAdapter = new AppListAdapter(allowancedApps,this);
            this.appListView = (ListView) this.findViewById(R.id.app_listview);
            appListView.setOnItemClickListener(this);
            appListView.setAdapter(appAdapter);
        }
    }



    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        // These are set before super.onCreate runs, so the base class's onCreate already sees the
        // request path and the inflated layout.
        pathSuffix = "/installedapp/update";
        setContentView(R.layout.app_list_layout);

        packageManager = getPackageManager();
        addButton = (Button) findViewById(R.id.app_list_add_button);
        addButton.setOnClickListener(this);
        dbHelper = SqlStore.getInstance(this);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onResume()
    {
        loadAllowancedApps();

        super.onResume();
    }

  


    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {

        // Reloads whatever the result code is, so apps added in the chooser appear even if it was
        // simply closed.
        loadAllowancedApps();


        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onItemClick(AdapterView av, View v, int position, long id)
    {
        // The adapter's items come from getInstalledPackages, so each entry is cast back to
        // PackageInfo.
        selectedPackage = (PackageInfo) appAdapter.items.get(position);
        selectedPackageName = selectedPackage.packageName;

        String appName = packageManager.getApplicationLabel(selectedPackage.applicationInfo).toString();



				AlertDialog.Builder dialog = new AlertDialog.Builder(AllowancedAppListActivity.this);
        dialog.setTitle(appName);
        dialog.setMessage(R.string.remove_application_msg);

				// Confirming removal is on the neutral button and cancelling is on the positive
				// button. Both listeners receive this activity.
				dialog.setNeutralButton(R.string.ok, new AllowanceRemoveListener(this));
				dialog.setPositiveButton(R.string.cancel, new AllowanceRemoveCancelListener(this));

				AlertDialog msgDlg = dialog.create();
				msgDlg.show();
    }


}
