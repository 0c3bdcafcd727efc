// Stand-in for the location status callback binder stub.
package unnamed;

public abstract class StatusCallbackStub {
}
