// Stand-in for a persisted string setting of the measurement library (kept in memory).
package unnamed;

public class StoredString {
    public String value;

    public void set(String value) {
        this.value = value;
    }

    public void store(String value) {
        this.value = value;
    }
}
