// Stand-in for androidx ViewCompat.
package unnamed;

import android.view.View;

public class ViewUtils {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
