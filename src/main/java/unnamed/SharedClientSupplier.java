package unnamed;

/**
 * Memoized, so every get shares one SharedClient, created on first use.
 */
public final class SharedClientSupplier implements Provider {
    public final Provider delegate;

    public static SharedClientSupplier INSTANCE;

    public SharedClientSupplier() {
        delegate = AppUtils.memoize(new ClientFactory(new ClientSource()));
    }

    @Override
    public final Object get() {
        return (SharedClient) delegate.get();
    }

    static {
        INSTANCE = new SharedClientSupplier();
    }
}
