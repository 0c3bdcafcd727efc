// Stand-in for the API client's state.
package unnamed;

public class ApiClientState {
}
