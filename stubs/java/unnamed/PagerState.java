// Stand-in for a component state type the service returns.
package unnamed;

public class PagerState {
}
