package unnamed;

/**
 * Mutable counters for a count, total and maximum time, and first and last seen values.
 */
public final class TimingStats {
    public long count;
    public long totalTime;
    public long maxTime;
    public long firstSeen;
    public long lastSeen;
}
