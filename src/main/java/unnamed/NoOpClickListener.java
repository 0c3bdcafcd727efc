/*
 * A dialog click listener that does nothing on click. The ProtectedAppsActivity argument is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import zalroto.zalroto.ui.ProtectedAppsActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(ProtectedAppsActivity protectedAppsActivity) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
