package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The action is held as Object. Entries built for features above the running API level hold null.
 */
public class AccessibilityActionHolder {
    public static final AccessibilityActionHolder ACTION_FOCUS;
    public static final AccessibilityActionHolder ACTION_CLEAR_FOCUS;
    public final Object action;

    static {
        ACTION_FOCUS = new AccessibilityActionHolder(1, null);
        ACTION_CLEAR_FOCUS = new AccessibilityActionHolder(2, null);
        new AccessibilityActionHolder(4, null);
        new AccessibilityActionHolder(8, null);
        new AccessibilityActionHolder(16, null);
        new AccessibilityActionHolder(32, null);
        new AccessibilityActionHolder(64, null);
        new AccessibilityActionHolder(128, null);
        new AccessibilityActionHolder(256, null);
        new AccessibilityActionHolder(512, null);
        new AccessibilityActionHolder(1024, null);
        new AccessibilityActionHolder(2048, null);
        new AccessibilityActionHolder(4096, null);
        new AccessibilityActionHolder(8192, null);
        new AccessibilityActionHolder(16384, null);
        new AccessibilityActionHolder(32768, null);
        new AccessibilityActionHolder(65536, null);
        new AccessibilityActionHolder(131072, null);
        new AccessibilityActionHolder(262144, null);
        new AccessibilityActionHolder(524288, null);
        new AccessibilityActionHolder(1048576, null);
        new AccessibilityActionHolder(2097152, null);

        // Each action needs the API level in its check; older devices get a holder wrapping null.
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null);
    }

    /**
     * Builds a new action with the given id and label; every call here passes a null label.
     */
    public AccessibilityActionHolder(int id, CharSequence label) {
        this(new AccessibilityNodeInfo.AccessibilityAction(id, label));
    }

    public AccessibilityActionHolder(Object action) {
        this.action = action;
    }
}
