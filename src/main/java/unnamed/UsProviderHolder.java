package unnamed;

public final class UsProviderHolder implements Fo {
	
	public static UsProviderHolder INSTANCE = new UsProviderHolder();
	public final Fo usProvider;

	public UsProviderHolder() {
		usProvider = AppUtils.provider(
				new ClientFactory(
						new ResetAnalyticsFlags()));
	}

	@Override
	public final Object get() {
		// The provider must yield an AppPolicy; any other type throws ClassCastException here.
		return (AppPolicy) usProvider.get();
	}
}
