// Stand-in for androidx CoordinatorLayout (its window-insets hand-off).
package androidx.coordinatorlayout.widget;

import unnamed.WindowInsetsState;

public class CoordinatorLayout {
    public WindowInsetsState a(WindowInsetsState insets) {
        return insets;
    }
}
