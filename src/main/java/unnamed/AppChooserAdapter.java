package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import zalroto.accountability.R;
import zalroto.zalroto.ui.AppListActivity2;

/**
 * Rows of the app chooser: icon, name, package and a checkbox whose state comes from checkedStates
 * (keyed by position). While the list scrolls the icon is left as a placeholder tagged for the
 * activity to fill in once the list is idle.
 */
public class AppChooserAdapter extends ItemAdapter {

	public final Context context;
	public final Map checkedStates;
	public final AppListActivity2 activity;

	public AppChooserAdapter(Context context, Map checkedStates, List apps, AppListActivity2 activity) {
		super(apps);
		this.context = context;
		this.checkedStates = checkedStates;
		this.activity = activity;
		AppListActivity2.setListedApps(activity, apps);
		// Scratch holder the activity's scroll listener fills row by row.
		AppListActivity2.iconHolder = new ViewHolder(this);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.all_app_item, parent, false);
			holder = new ViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.all_app_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.all_app_item_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.all_app_item_package);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.all_app_item_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PackageInfo info = (PackageInfo) AppListActivity2.getListedApps(activity).get(position);
		PackageManager pm = AppListActivity2.getAppPackageManager(activity);
		holder.title.setText(pm.getApplicationLabel(info.applicationInfo));
		holder.subtitle.setText(info.packageName);
		holder.checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
		if (AppListActivity2.scrolling) {
			holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
			holder.icon.setTag(info.packageName);
		} else {
			holder.icon.setImageDrawable(pm.getApplicationIcon(info.applicationInfo));
			holder.icon.setTag(null);
		}
		return convertView;
	}
}
