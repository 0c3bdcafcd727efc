package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import zalroto.accountability.R;
import zalroto.zalroto.ui.BlackListActivity;
import zalroto.zalroto.ui.WhiteListActivity;

/**
 * The add button of the black and white list screens: asks for a site and, on OK, sends it to the
 * server as the pending add (action 0) of the screen it belongs to. Offline it only says so.
 */
public class AddSiteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	public final BlackListActivity blackList;
	public final WhiteListActivity whiteList;
	public EditText input;

	public AddSiteClickListener(BlackListActivity activity) {
		blackList = activity;
		whiteList = null;
	}

	public AddSiteClickListener(WhiteListActivity activity) {
		blackList = null;
		whiteList = activity;
	}

	@Override
	public void onClick(View v) {
		boolean online = blackList != null ? BlackListActivity.hasNetwork(blackList) : WhiteListActivity.isNetworkAvailable(whiteList);
		if (!online) {
			Alerts.showAlert(AppSettings.getStringRes(R.string.need_network));
			return;
		}
		Activity activity = blackList != null ? blackList : whiteList;
		input = new EditText(activity);
		input.setSingleLine();
		new AlertDialog.Builder(activity)
				.setTitle(blackList != null ? R.string.label_blacklist : R.string.label_whitelist)
				.setView(input)
				.setPositiveButton(R.string.ok, this)
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	// OK of the input dialog. An empty entry sends nothing.
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String site = input.getText().toString().trim();
		if (site.length() == 0)
			return;
		if (blackList != null) {
			BlackListActivity.pendingSite = site;
			BlackListActivity.pendingAction = 0;
			blackList.syncPendingSite();
		} else {
			WhiteListActivity.pendingSite = site;
			WhiteListActivity.pendingAction = 0;
			whiteList.submitPendingChange();
		}
	}
}
