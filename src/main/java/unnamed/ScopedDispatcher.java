package unnamed;

public class ScopedDispatcher {
	public Dispatcher delegate;
	public Scope currentScope;

	public void dispatch(Payload payload, Event event) {
		Scope nextScope = ScopeUtil.scopeOf(event);
		currentScope = ScopeUtil.merge(currentScope, nextScope);
		delegate.dispatch(payload, event);
		currentScope = nextScope;
	}
}
