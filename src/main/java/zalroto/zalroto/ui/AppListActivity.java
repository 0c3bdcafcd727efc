/*
 * Lists the label of every installed application, sorted, in a plain text list.
 */
package zalroto.zalroto.ui;

import android.app.ListActivity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;

import zalroto.accountability.R;

/**
 * Application tab of the history: the applications installed on the device, by name.
 */
public class AppListActivity extends ListActivity {
	@Override
	public void onResume() {
		super.onResume();
		PackageManager pm = getPackageManager();
		ArrayList<String> names = new ArrayList<String>();
		// Flag 0 asks for all installed applications, system ones included. Each one shows its
		// label, not its package name.
		for (ApplicationInfo app : pm.getInstalledApplications(0))
			names.add(String.valueOf(pm.getApplicationLabel(app)));
		// String order is case-sensitive, so "Zoo" sorts before "apple".
		Collections.sort(names);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.text_list_item, names));
	}
}
