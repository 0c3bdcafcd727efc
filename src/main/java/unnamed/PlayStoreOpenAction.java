/*
 * Opens a store listing through a VIEW intent with a market: URI, started from the
 * WelcomeSignupAction host's context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class PlayStoreOpenAction extends Action {
	public final WelcomeSignupAction host;

	public PlayStoreOpenAction(WelcomeSignupAction host) {
		this.host = host;
	}

	@Override
	public void execute() {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://details?id=vendor.safebrowser"));
		// Nothing opens when no installed app handles market: URIs.
		try {
			this.host.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// The exception is only printed, so execute() returns normally.
			e.printStackTrace();
		}
	}
}
