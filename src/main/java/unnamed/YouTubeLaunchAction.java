/*
 * Opens YouTube by trying each configured activity name in order, with new-task and multiple-task
 * flags, and stops at the first launch that does not throw. If every name fails, it falls back to
 * a VIEW intent for a vnd.youtube URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class YouTubeLaunchAction extends Action {
    public final YouTubeLaunchHost activityHost;

    public YouTubeLaunchAction(YouTubeLaunchHost host) {
        this.activityHost = host;
    }

    @Override
    public void execute() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        for (String activityName : AppConfigDefaults.YOUTUBE_ACTIVITIES) {
            try {
                intent.setClassName("com.google.android.youtube", activityName);
                activityHost.activity.startActivity(intent);
                return;
            } catch (Exception e) {
            }
        }
        // This is reached only when the list is empty or every name failed.
        activityHost.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:idY4SLBZDOA")));
    }
}
