// Stand-in for androidx ViewCompat and its OnUnhandledKeyEventListenerCompat.
package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

public class ViewCompat {
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public interface OnUnhandledKeyEventListenerCompat {
        boolean onUnhandledKeyEvent(View view, KeyEvent event);
    }
}
