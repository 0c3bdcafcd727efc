/*
 * Gives one memoized SharedClient, built by a ClientSource through a FactoryProvider, and exposes
 * it through a single static instance.
 */
package unnamed;

public final class SharedClientSupplier implements ValueProvider {
    public final ValueProvider delegate;

    public static SharedClientSupplier INSTANCE;

    public SharedClientSupplier() {
        // memoize wraps the factory; the cast in get assumes it yields a SharedClient.
        delegate = AppUtils.memoize(new FactoryProvider(new ClientSource()));
    }

    @Override
    public final Object get() {
        return (SharedClient) delegate.get();
    }

    static {
        // Built when the class is first loaded.
        INSTANCE = new SharedClientSupplier();
    }
}
