/*
 * Wraps a ValueProvider so that its get runs at most once, and the first result is returned on
 * every later call.
 */
package unnamed;

public class LazyProvider implements ValueProvider {

  public static final Object UNINITIALIZED = new Object();

  public volatile ValueProvider provider;
  public volatile Object instance = UNINITIALIZED;

  public LazyProvider(ValueProvider provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    Object localInstance = instance;
    if (localInstance == UNINITIALIZED) {
      synchronized (this) {
        localInstance = instance;
        if (localInstance == UNINITIALIZED) {
          // The UNINITIALIZED sentinel lets a null result be cached too. Setting the provider to
          // null afterwards lets it be garbage collected.
          instance = localInstance = provider.get();
          provider = null;
        }
      }
    }
    return localInstance;
  }
}
