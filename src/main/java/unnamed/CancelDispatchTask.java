package unnamed;

/**
 * Tells the dispatcher's delegate of the cancellation, unless the delegate was cleared meanwhile.
 */
public final class CancelDispatchTask implements Runnable {
    public final ConditionalDispatcher dispatcher;

    public CancelDispatchTask(ConditionalDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        synchronized (this.dispatcher.lock) {
            if (this.dispatcher.delegate != null) {
                this.dispatcher.delegate.setCanceled();
            }
        }
    }
}
