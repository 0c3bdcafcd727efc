package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import zalroto.accountability.R;

/**
 * Google Play services availability, as push registration needs it: 0 when the Play services
 * package is installed, else 1 (missing), which the user can mend by installing it.
 */
public class PlayServices {

    public static final String PACKAGE = "com.google.android.gms";

    public static int checkAvailability(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static boolean isRecoverable(int errCode) {
        return errCode == 1;
    }

    /** Offers to install Play services from the market, answering to requestCode. */
    public static Dialog getErrorDialog(int errCode, final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(R.string.play_services_missing)
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)), requestCode))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
