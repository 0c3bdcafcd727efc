package unnamed;

/**
 * Wraps a request message so that its process method runs when this Runnable is executed.
 */
public final class RunnableCaller implements Runnable {
    public final RequestMessage target;
    
    public RunnableCaller(final RequestMessage message) {
        super();
        target = message;
    }
    
    @Override
    public final void run() {
        target.process();
    }
}
