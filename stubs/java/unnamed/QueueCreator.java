// Stands in for one of the JSON mapper's object constructors (a library internal).
package unnamed;

/** Makes an empty instance for a queue (ArrayDeque). */
public final class QueueCreator implements ObjectConstructor {
	public QueueCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.ArrayDeque();
	}
}
