package unnamed;

import android.content.Intent;

import zalroto.zalroto.ui.PurchaseBlockActivity;
import zalroto.zalroto.ui.SettingsActivity;

/**
 * The settings' "purchase_activation" entry (shown only while not activated): opens the purchase
 * block screen, where the app is purchased or an earlier purchase retrieved.
 */
public class PurchaseGate extends PreferenceClickAdapter {
	public final SettingsActivity activity;

	public PurchaseGate(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleClick() {
		activity.startActivity(new Intent(activity, PurchaseBlockActivity.class));
		return true;
	}
}
