package unnamed;

import androidx.arch.core.internal.SafeIterableMap.Entry;

public interface NodeCallback {
    /**
     * Called with an Entry once a result is ready.
     */
    void onResult(Entry listNode);
}
