// Stand-in for a phenotype flag; no flag service here, so it holds its default.
package unnamed;

public class ConfigFlag {
    public final Object defaultValue;

    public ConfigFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static ConfigFlag createBoolean(FlagSource source, String name, boolean defaultValue) {
        return new ConfigFlag(defaultValue);
    }

    public static ConfigFlag createLong(FlagSource source, String name, long defaultValue) {
        return new ConfigFlag(defaultValue);
    }

    public Object get() {
        return defaultValue;
    }
}
