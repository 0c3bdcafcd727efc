package unnamed;

public final class ResetAnalyticsFlagsProvider implements ValueProvider {
	
	public static ResetAnalyticsFlagsProvider INSTANCE = new ResetAnalyticsFlagsProvider();
	public final ValueProvider flagsProvider;

	public ResetAnalyticsFlagsProvider() {
		flagsProvider = AppUtils.memoize(
				new FactoryProvider(
						new ResetAnalyticsFlags()));
	}

	@Override
	public final Object get() {
		// The provider must yield an AppPolicy; any other type throws ClassCastException here.
		return (AppPolicy) flagsProvider.get();
	}
}
