// Stand-in for Firebase's event handler.
package unnamed;

public interface EventListener {
    void onEvent(ChangeEvent event);
}
