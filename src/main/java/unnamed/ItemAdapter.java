package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

/** List adapter over items; a row's position is its index in items. */
public abstract class ItemAdapter extends BaseAdapter {

	public List items;

	public ItemAdapter(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
