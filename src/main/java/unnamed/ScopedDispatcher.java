package unnamed;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class ScopedDispatcher {
	public LifecycleEventObserver delegate;
	public State currentScope;

	public void dispatch(LifecycleOwner payload, Event event) {
		State nextScope = ScopeUtil.scopeOf(event);
		currentScope = ScopeUtil.merge(currentScope, nextScope);
		delegate.dispatch(payload, event);
		currentScope = nextScope;
	}
}
