package unnamed;

import android.content.DialogInterface;

import zalroto.zalroto.ui.AllowancedAppListActivity;

/** Cancel in the remove dialog of the allowanced list: the dialog just closes. */
public class AllowanceRemoveCancelListener implements DialogInterface.OnClickListener {

	public AllowanceRemoveCancelListener(AllowancedAppListActivity activity) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
