// Stand-in for androidx lifecycle's event observer.
package unnamed;

public interface Dispatcher {
    void dispatch(Payload payload, Event event);
}
