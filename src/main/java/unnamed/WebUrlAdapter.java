package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import zalroto.accountability.R;
import zalroto.zalroto.e.WebData;
import zalroto.zalroto.ui.WebListActivity;

/**
 * Rows of the web history: the site, then the visit time and the status the filter recorded.
 */
public class WebUrlAdapter extends ArrayAdapter<WebData> {
	public final WebListActivity activity;
	public final int layout;

	public WebUrlAdapter(Context context, WebListActivity activity, int layout, ArrayList urls) {
		super(context, layout, urls);
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		WebData item = getItem(position);
		((TextView) row.findViewById(R.id.web_row_site)).setText(item.getSite());
		((TextView) row.findViewById(R.id.web_row_time)).setText(item.visitTime + "  " + item.getStatus());
		return row;
	}
}
