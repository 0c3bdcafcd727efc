package unnamed;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class ObserverWithState {
	public LifecycleEventObserver delegate;
	public State currentState;

	public void dispatch(LifecycleOwner owner, Event event) {
		State nextState = StateUtil.stateOf(event);
		currentState = StateUtil.min(currentState, nextState);
		delegate.dispatch(owner, event);
		currentState = nextState;
	}
}
