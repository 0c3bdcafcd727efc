/*
 * Finds a view whose unhandled-key listeners consume a key event, with forView keeping one manager
 * per view in a tag. On key down, handleKeyEvent rebuilds dispatchTargets from the shared
 * activeViews list plus each live entry's ancestors. findHandledView then searches only that set,
 * children before their parent and last child first. A consumed non-modifier key down is recorded
 * in keyTargets by key code. Views are held only weakly.
 */
package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat;

import zalroto.accountability.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class UnhandledKeyManager {
    /**
     * Shared by all managers and locked on itself while being read and pruned; entries whose view
     * has been collected are removed in updateDispatchTargets.
     */
    public static final ArrayList<WeakReference<View>> activeViews = new ArrayList<>();
    /**
     * Acts as a set: the Boolean value is only a marker, and weak keys let collected views drop
     * out.
     */
    public WeakHashMap<View, Boolean> dispatchTargets = null;
    /**
     * Maps a key code to the view that consumed its key down; it is created lazily.
     */
    public SparseArray<WeakReference<View>> keyTargets = null;
    public WeakReference<View> pendingTarget = null;

    public final SparseArray<WeakReference<View>> getKeyTargets() {
        if (this.keyTargets == null) {
            this.keyTargets = new SparseArray<>();
        }
        return this.keyTargets;
    }

    /**
     * Returns null for any view outside dispatchTargets, which prunes whole subtrees that hold no
     * active view; a parent's own listeners run only after every child subtree declines.
     */
    public final View findHandledView(View view, KeyEvent keyEvent) {
        if (this.dispatchTargets == null || !this.dispatchTargets.containsKey(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int childIndex = viewGroup.getChildCount() - 1; childIndex >= 0; childIndex--) {
                View handled = findHandledView(viewGroup.getChildAt(childIndex), keyEvent);
                if (handled != null) {
                    return handled;
                }
            }
        }
        if (dispatchUnhandledKey(view, keyEvent)) {
            return view;
        }
        return null;
    }

    public final boolean dispatchUnhandledKey(View view, KeyEvent keyEvent) {
        // The listener list lives in a view tag; the listener at the highest index is asked first,
        // and the first true stops the loop.
        ArrayList<OnUnhandledKeyEventListenerCompat> listeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (listeners != null) {
            for (int index = listeners.size() - 1; index >= 0; index--) {
                if (listeners.get(index).onUnhandledKeyEvent(view, keyEvent)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static UnhandledKeyManager forView(View view) {
        UnhandledKeyManager unhandledKeyManager = (UnhandledKeyManager) view.getTag(R.id.tag_unhandled_key_event_manager);
        if (unhandledKeyManager != null) {
            return unhandledKeyManager;
        }
        UnhandledKeyManager created = new UnhandledKeyManager();
        view.setTag(R.id.tag_unhandled_key_event_manager, created);
        return created;
    }

    public boolean handleKeyEvent(View view, KeyEvent keyEvent) {
        // Targets are rebuilt only on key down, so later events of the same press use the same
        // set.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            updateDispatchTargets();
        }
        View handledView = findHandledView(view, keyEvent);
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            // A miss, or a modifier key such as Shift, leaves keyTargets untouched; a repeated key
            // down for the same key code replaces the earlier view.
            if (!(handledView == null || KeyEvent.isModifierKey(keyCode))) {
                if (this.keyTargets == null) {
                    this.keyTargets = new SparseArray<>();
                }
                this.keyTargets.put(keyCode, new WeakReference(handledView));
            }
        }
        return handledView != null;
    }

    public final void updateDispatchTargets() {
        // Clearing first drops views that are no longer active; if activeViews is empty the set
        // stays empty or null, and findHandledView then returns null for every view.
        if (this.dispatchTargets != null) {
            this.dispatchTargets.clear();
        }
        if (!activeViews.isEmpty()) {
            synchronized (activeViews) {
                if (this.dispatchTargets == null) {
                    this.dispatchTargets = new WeakHashMap<>();
                }
                // Iterating from the end lets remove(index) drop a cleared reference without
                // shifting entries still to be visited.
                for (int index = activeViews.size() - 1; index >= 0; index--) {
                    WeakReference weakReference = activeViews.get(index);
                    View activeView = (View) weakReference.get();
                    if (activeView == null) {
                        activeViews.remove(index);
                    } else {
                        this.dispatchTargets.put(activeView, Boolean.TRUE);
                        ViewParent parent = activeView.getParent();
                        // Climbs until a parent is not a View, such as the window root, so every
                        // ancestor of an active view is searched.
                        while (parent instanceof View) {
                            this.dispatchTargets.put((View) parent, Boolean.TRUE);
                            parent = parent.getParent();
                        }
                    }
                }
            }
        }
    }
}
