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

import zalroto.accountability.R;

/** Rows of installed apps (PackageInfo): icon, name and package, no checkbox. */
public class AppListAdapter extends ItemAdapter {

	public final Context context;

	public AppListAdapter(List apps, Context context) {
		super(apps);
		this.context = context;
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
			holder.checkBox.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PackageInfo info = (PackageInfo) items.get(position);
		PackageManager pm = context.getPackageManager();
		holder.title.setText(pm.getApplicationLabel(info.applicationInfo));
		holder.subtitle.setText(info.packageName);
		holder.icon.setImageDrawable(pm.getApplicationIcon(info.applicationInfo));
		return convertView;
	}
}
