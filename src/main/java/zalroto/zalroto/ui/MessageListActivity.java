package zalroto.zalroto.ui;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import zalroto.accountability.R;

/**
 * Message tab of the history. No messages are recorded, so the list is empty.
 */
public class MessageListActivity extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.text_list_item, new ArrayList<String>()));
	}
}
