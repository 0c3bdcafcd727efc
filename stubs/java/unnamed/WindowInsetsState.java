// Stand-in for androidx WindowInsetsCompat.
package unnamed;

public class WindowInsetsState {
}
