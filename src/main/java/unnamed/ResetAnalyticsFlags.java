/*
 * Defines measurement flags backed by the measurement content URI. It reports whether the boolean
 * persist-time flag is on, and that flag defaults to false.
 */
package unnamed;

public final class ResetAnalyticsFlags implements AppPolicy {
    public static final ConfigFlag PERSIST_TIME;

    static {
        FlagSource source = new FlagSource(AppUtils.getContentUri("com.google.android.gms.measurement"));
        PERSIST_TIME = ConfigFlag.createBoolean(source, "measurement.reset_analytics.persist_time", false);
        ConfigFlag.createLong(source, "measurement.id.reset_analytics.persist_time", 0L);
    }

    @Override
    public final boolean isPersistTimeEnabled() {
        // The flag returns a boxed Boolean, which is unboxed here.
        return ((Boolean) PERSIST_TIME.get()).booleanValue();
    }
}
