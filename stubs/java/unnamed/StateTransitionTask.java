// Stand-in for the API client's state-transition task.
package unnamed;

public abstract class StateTransitionTask {
    public StateTransitionTask(ApiClientState state) {
    }

    public abstract void reportFailure();
}
