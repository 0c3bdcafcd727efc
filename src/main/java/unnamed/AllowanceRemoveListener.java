package unnamed;

import android.content.DialogInterface;

import zalroto.zalroto.ui.AllowancedAppListActivity;

/** OK in the remove dialog of the allowanced list: sends the tapped app with allowance 0. */
public class AllowanceRemoveListener implements DialogInterface.OnClickListener {

	public final AllowancedAppListActivity activity;

	public AllowanceRemoveListener(AllowancedAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showDialog(100);
		activity.buildAllowanceRequest();
		activity.startSync();
	}
}
