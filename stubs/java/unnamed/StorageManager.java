// Stand-in for the measurement library's local database.
package unnamed;

public class StorageManager {
    public void prepare() {
    }
}
