package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.PurchaseActivity;
import zalroto.zalroto.ui.PurchaseBlockActivity;

/** OK of the purchase block's "purchase before expiry" warning: opens the purchase screen. */
public class PurchaseScreenOpenAction extends Action {
	public final PurchaseBlockActivity activity;

	public PurchaseScreenOpenAction(PurchaseBlockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute() {
		dialog.dismiss();
		Intent intent = new Intent(activity.getApplicationContext(), PurchaseActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		activity.startActivity(intent);
	}
}
