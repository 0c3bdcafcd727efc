// Stand-in for the measurement library's start-up parameters.
package unnamed;

public class InitParams {
}
