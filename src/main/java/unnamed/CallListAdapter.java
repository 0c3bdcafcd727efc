package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import zalroto.accountability.R;
import zalroto.zalroto.ui.CallLogActivity;

/**
 * Rows of the call history (rows of tbl_call_history): the number, then the time and duration.
 */
public class CallListAdapter extends ArrayAdapter<ContentValues> {
	public final CallLogActivity activity;
	public final int layout;

	public CallListAdapter(Context context, CallLogActivity activity, int layout, ArrayList calls) {
		super(context, layout, calls);
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		ContentValues call = getItem(position);
		((TextView) row.findViewById(R.id.call_row_number)).setText(call.getAsString("number"));
		((TextView) row.findViewById(R.id.call_row_time)).setText(call.getAsString("call_time") + "  "
				+ activity.formatDuration(call.getAsInteger("duration")));
		return row;
	}
}
