package unnamed;

import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A value holder that tells its observers each new version of the value, on the main thread.
 */
public abstract class Observable {
    public Object value;
    public int version = -1;
    /** Each observer with the last version it was given. */
    public final Map<Observer, Integer> observers = new LinkedHashMap<>();

    public abstract void setValue(Object value);

    public void observe(Observer observer) {
        assertMainThread("observe");
        this.observers.put(observer, -1);
        dispatchValue(observer);
    }

    public static void assertMainThread(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    /** Gives the current value to the one observer, or to all when null, if they lack it. */
    public void dispatchValue(Observer only) {
        if (this.version < 0) {
            return;
        }
        for (Map.Entry<Observer, Integer> entry : this.observers.entrySet()) {
            if ((only == null || entry.getKey() == only) && entry.getValue() < this.version) {
                entry.setValue(this.version);
                entry.getKey().onChanged(this.value);
            }
        }
    }
}
