// Stand-in for Firebase's event.
package unnamed;

public class ChangeEvent {
}
