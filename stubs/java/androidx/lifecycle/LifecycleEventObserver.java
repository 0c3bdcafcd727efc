// Stand-in for androidx LifecycleEventObserver.
package androidx.lifecycle;

import androidx.lifecycle.Lifecycle.Event;

public interface LifecycleEventObserver {
    void dispatch(LifecycleOwner owner, Event event);
}
