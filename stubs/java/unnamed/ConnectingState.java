// Stand-in for the API client's connecting state.
package unnamed;

public class ConnectingState {
}
