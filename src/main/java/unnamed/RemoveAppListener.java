package unnamed;

import android.content.DialogInterface;

import zalroto.zalroto.ui.ProtectedAppsActivity;

/** OK in the remove dialog: sends the tapped app with an empty status. */
public class RemoveAppListener implements DialogInterface.OnClickListener {

	public final ProtectedAppsActivity activity;

	public RemoveAppListener(ProtectedAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showDialog(100);
		activity.uploadSelectedApp();
		activity.startSync();
	}
}
