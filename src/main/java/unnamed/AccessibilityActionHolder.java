/*
 * Wraps Android accessibility actions in holder objects, with the wrapped action held as a plain
 * Object. The static block builds one holder for each standard action id with no label, plus one
 * for each newer AccessibilityAction constant. Only the focus and clear-focus holders are kept in
 * public fields. Each newer constant is read only when the running SDK level is high enough, and a
 * null action is wrapped otherwise.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityActionHolder {
    public static final AccessibilityActionHolder ACTION_FOCUS;
    public static final AccessibilityActionHolder ACTION_CLEAR_FOCUS;
    /**
     * Typed as Object so it can hold null: the SDK-gated holders below wrap null on older devices,
     * and callers must allow for that.
     */
    public final Object action;

    static {
        // Goes through the int constructor, so a new AccessibilityAction is built from the id with
        // a null label.
        ACTION_FOCUS = new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_FOCUS, null);
        ACTION_CLEAR_FOCUS = new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_SELECT, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_CLEAR_SELECTION, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_CLICK, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_LONG_CLICK, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_COPY, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_PASTE, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_CUT, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_SET_SELECTION, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_EXPAND, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_COLLAPSE, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_DISMISS, null);
        new AccessibilityActionHolder(AccessibilityNodeInfo.ACTION_SET_TEXT, null);

        // Below API 23 this holder wraps null and the constant is never read; for example, on API
        // 22 the ternary yields null.
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null);
        // Needs API 24; on API 23 this holder wraps null.
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null);
        // Needs API 26.
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null);
        // Needs API 28, as does the next line.
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null);
        new AccessibilityActionHolder(Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null);
    }

    /**
     * Builds a fresh AccessibilityAction from the id and label and hands it to the Object
     * constructor.
     */
    public AccessibilityActionHolder(int id, CharSequence label) {
        this(new AccessibilityNodeInfo.AccessibilityAction(id, label));
    }

    /**
     * Stores the given object as it is, null included.
     */
    public AccessibilityActionHolder(Object action) {
        this.action = action;
    }
}
