/*
 * Lists the apps stored as "Protected" and lets the user add or remove entries. refreshList
 * reloads the list from SqlStore on resume, after the picker activity returns, and after a
 * successful server reply. Tapping an item stores it in the static selectedPackage and
 * selectedPackageName fields and opens a removal dialog. uploadSelectedApp builds the request from
 * those fields. A result code 3 in onReceiveResult updates that same package's record, broadcasts
 * "RefreshProList" and redraws the list.
 */
package zalroto.zalroto.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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

import unnamed.Alerts;
import unnamed.AppListAdapter;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.NoOpClickListener;
import unnamed.RemoveAppListener;
import unnamed.SqlStore;

public class ProtectedAppsActivity extends BaseSyncActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

  public Button addButton;
  public PackageManager packageManager;
  public SqlStore database;
  public List protectedApps;
  public AppListAdapter adapter;
  public ListView listView = null;
  /**
   * Static, so the selection made in onItemClick is still readable from uploadSelectedApp and
   * onReceiveResult; each new tap overwrites it.
   */
  public static PackageInfo selectedPackage;
  public static String selectedPackageName;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    
    // The path suffix, views and database are all set before super.onCreate, so they already hold
    // values while the base class's onCreate runs.
    pathSuffix = "/installedapp/update";

    setContentView(R.layout.app_list_layout);

    packageManager = getPackageManager();
    addButton = (Button) findViewById(R.id.app_list_add_button);
    addButton.setOnClickListener(this);
    database = SqlStore.getInstance(this);

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {

    super.onDestroy();
  }

  @Override
  public void onResume() {

    // Reloads before super.onResume so the list is current each time the screen shows.
    refreshList();

    super.onResume();

  }

  @Override
  public void onReceiveResult(int resultCode, Bundle data) {
    switch (resultCode) {
    case 1:
      break;
    // Failure shows the server message and drops the progress dialog but leaves the stored data
    // and the list unchanged; code 1 takes no action.
    case 2:

      Alerts.showAlert(getString(R.string.rest_operation_failed) + data.getString("msg"));
      removeDialog(100);
      break;

    case 3:

      removeDialog(100);

      List<PackageInfo> packages = new ArrayList<PackageInfo>();
      packages.add(selectedPackage);
      // Rewrites the selected package's stored permissions with an empty string; the list passed
      // holds only that one package.
      database.updateAppPermissions(packages, "");

      // Announces the change with the "RefreshProList" action before this screen redraws its own
      // list.
      sendBroadcast(new Intent("RefreshProList"));

      refreshList();

      break;
    }
  }

  public void refreshList() {

    protectedApps = database.getInstalledPackages("Protected");

    // A null result leaves the previous adapter and list in place; otherwise a fresh adapter
    // replaces the old one on each call.
    if (protectedApps != null) {
      adapter = new AppListAdapter(protectedApps, this);
      listView = (ListView) findViewById(R.id.app_listview);
      listView.setOnItemClickListener(this);
      listView.setAdapter(adapter);

    }
  }

  public void uploadSelectedApp() {
    // Only builds the inherited requestEntity with one InstalledAppDataWithId entry; nothing is
    // sent here. The app id and install time come from SqlStore, the version from the installed
    // package, and the last field is left empty.
    requestEntity = new RESTRequestEntity();

    String appId = String.valueOf(database.getInstalledAppId(selectedPackageName));
    String installTime = database.getInstallTime(selectedPackageName);

    InstalledAppDataWithId data = new InstalledAppDataWithId(appId, String.valueOf(AppSettings.getDeviceId()),
        selectedPackageName, AppUtils.getAppVersion(this, selectedPackageName), installTime, "");
    requestEntity.addData(data);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // Refreshes regardless of request or result code, so returning from the picker by any path
    // redraws the list.
    refreshList();
    super.onActivityResult(requestCode, resultCode, intent);
  }

  @Override
  public void onClick(View v) {

    // The picker gets its mode through this static field rather than an intent extra, so the field
    // must be set before the start.
    AppListActivity2.protectionMode = 1;

    startActivityForResult(new Intent(this, AppListActivity2.class), 0);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {

    // The row is looked up in the adapter's own items, the same list handed to it in refreshList,
    // so positions line up.
    final PackageInfo selected = (PackageInfo) adapter.items.get(position);
    selectedPackage = selected;
    selectedPackageName = selected.packageName;

    final ApplicationInfo info = selected.applicationInfo;
    String name = packageManager.getApplicationLabel(info).toString();

    AlertDialog.Builder alert = new AlertDialog.Builder(ProtectedAppsActivity.this);
    alert.setTitle(name);
    alert.setMessage(R.string.remove_application_msg);

    // OK is wired as the neutral button to RemoveAppListener, and Cancel as the positive button to
    // a listener that does nothing.
    alert.setNeutralButton(R.string.ok, new RemoveAppListener(ProtectedAppsActivity.this));

    alert.setPositiveButton(R.string.cancel, new NoOpClickListener(ProtectedAppsActivity.this));

    AlertDialog dialog = alert.create();
    dialog.show();

  }

  @Override
	public void onNewIntent(Intent intent) {
		// will trigger onResume
		setIntent(intent);
		super.onNewIntent(intent);

	}
}
