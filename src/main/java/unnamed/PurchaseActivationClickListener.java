package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.PurchaseActivity;
import zalroto.zalroto.ui.SettingsActivity;

/**
 * The settings' "purchase_activation" entry (shown only while not activated): opens the purchase
 * screen.
 */
public class PurchaseActivationClickListener extends PreferenceClickAdapter {
	public final SettingsActivity activity;

	public PurchaseActivationClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		activity.startActivity(new Intent(activity, PurchaseActivity.class));
		return true;
	}
}
