package unnamed;

/**
 * Shared provider whose get returns the value from a FactoryProvider over ValueFactory, wrapped by
 * AppUtils.memoize and cast to ProvidedValue.
 */
public final class SingletonProvider implements ValueProvider {

  public static SingletonProvider instance = new SingletonProvider();

  public final ValueProvider provider;

  public SingletonProvider() {
    this.provider = AppUtils.memoize(new FactoryProvider(new ValueFactory()));
  }

  @Override
  public final Object get() {
    return (ProvidedValue) this.provider.get();
  }
}
