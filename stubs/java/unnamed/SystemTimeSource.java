// Stand-in for the library's system clock.
package unnamed;

public class SystemTimeSource {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
