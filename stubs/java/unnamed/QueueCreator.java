// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.internal.ObjectConstructor;

/** Makes an empty instance for a queue (ArrayDeque). */
public final class QueueCreator implements ObjectConstructor {
	public QueueCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.ArrayDeque();
	}
}
