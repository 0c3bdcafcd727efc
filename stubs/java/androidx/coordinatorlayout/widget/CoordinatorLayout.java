// Stand-in for androidx CoordinatorLayout (its window-insets hand-off).
package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

public class CoordinatorLayout {
    public WindowInsetsCompat a(WindowInsetsCompat insets) {
        return insets;
    }
}
