// Stand-in for androidx ViewCompat.OnUnhandledKeyEventListenerCompat.
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public interface UnhandledKeyListener {
    boolean onUnhandledKeyEvent(View view, KeyEvent event);
}
