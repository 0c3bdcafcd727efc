/*
 * Starts a background wait as soon as the object is built. If the one-count latch is not released
 * within timeoutMillis, or the wait is interrupted, it calls onTimeout on the listener and sets
 * timedOut, but only if the listener is still reachable. Holding the listener weakly keeps this
 * thread from keeping it alive.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutThread extends Thread {
    public CountDownLatch latch;
    public WeakReference owner;
    public long timeoutMillis;
    public boolean timedOut;

    public TimeoutThread(TimeoutListener listener, long timeoutMillis) {
        this.owner = new WeakReference(listener);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // All fields are assigned before start(), so run() never sees them unset.
        start();
    }

    @Override
    public final void run() {
        try {
            // await returns false only when the time ran out. A countDown before that ends the
            // thread without any callback.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutListener listener = (TimeoutListener) this.owner.get();
                if (listener != null) {
                    listener.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            TimeoutListener listener = (TimeoutListener) this.owner.get();
            if (listener != null) {
                listener.onTimeout();
                this.timedOut = true;
            }
        }
    }
}
