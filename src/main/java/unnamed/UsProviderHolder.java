package unnamed;

public final class UsProviderHolder implements ValueProvider {
	
	public static UsProviderHolder INSTANCE = new UsProviderHolder();
	public final ValueProvider usProvider;

	public UsProviderHolder() {
		usProvider = AppUtils.memoize(
				new FactoryProvider(
						new ResetAnalyticsFlags()));
	}

	@Override
	public final Object get() {
		// The provider must yield an AppPolicy; any other type throws ClassCastException here.
		return (AppPolicy) usProvider.get();
	}
}
