package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class MarketLaunchAction extends Action {

    public final MarketLaunchHost host;

    public MarketLaunchAction(MarketLaunchHost host) {
        this.host = host;
    }

    @Override
    public void execute() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        final String[] activities = AppConfigDefaults.ASSET_BROWSER_ACTIVITIES;
        // Tries each store activity in turn. The first one that starts ends the method; a failure
        // moves on to the next.
        for (int i = 0; i < activities.length; ++i) {
            String activity = activities[i];
            try {
                intent.setClassName("com.android.vending", activity);
                host.activity.startActivity(intent);
                return;
            } catch (Exception e) {
            }
        }
        // Reached only if every activity failed. Nothing opens when no app handles market: URIs.
        intent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=zalroto.zalroto"));
        try {
            host.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
