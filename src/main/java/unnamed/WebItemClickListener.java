package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import zalroto.zalroto.e.WebData;
import zalroto.zalroto.ui.WebListActivity;

/**
 * A tap on a web history row opens the visited site.
 */
public class WebItemClickListener implements AdapterView.OnItemClickListener {
	public final WebListActivity activity;

	public WebItemClickListener(WebListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String site = ((WebData) activity.urls.get(position)).getSite();
		if (!site.contains("://"))
			site = "http://" + site;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
	}
}
