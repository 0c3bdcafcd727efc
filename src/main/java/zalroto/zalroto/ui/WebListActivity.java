package zalroto.zalroto.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import zalroto.accountability.R;

import java.util.ArrayList;

import unnamed.SqlStore;
import unnamed.WebItemClickListener;
import unnamed.WebUrlAdapter;

/**
 * Lists the stored web history.
 */
public class WebListActivity extends Activity {
	public SqlStore dbHelper;
	public ArrayList urls;
	public ListView listView;
	public WebUrlAdapter adapter;
	
	@Override
	public void onBackPressed() {
		
		            // Back is handed to the parent activity first, so this one runs embedded in
		            // another. Then it finishes itself.
		            getParent().onBackPressed();
		            finish();
		       }

	@Override
	public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);

		setContentView(R.layout.web_layout);
		
		listView = (ListView) findViewById(R.id.listWebUrls);
		dbHelper = SqlStore.getInstance(this);
		listView.setOnItemClickListener(new WebItemClickListener(this));
	}
	
	@Override
    public void onResume()
    {
		super.onResume();
		// The list is reloaded on each resume so that new history shows.
		dbHelper = SqlStore.getInstance(this);
		urls = dbHelper.getWebHistory();
        adapter = new WebUrlAdapter(this, this, R.layout.web_row_layout, urls);
		listView.setAdapter(adapter);
    }
}
