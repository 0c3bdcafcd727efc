// Stand-in for androidx LifecycleOwner.
package unnamed;

public class Payload {
}
