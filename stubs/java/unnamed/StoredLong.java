// Stand-in for a persisted long setting of the measurement library (kept in memory).
package unnamed;

public class StoredLong {
    public long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
