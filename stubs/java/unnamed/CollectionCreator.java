// Stands in for one of the JSON mapper's object constructors (a library internal).
package unnamed;

/** Makes an empty instance for any other collection (ArrayList). */
public final class CollectionCreator implements ObjectConstructor {
	public CollectionCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.ArrayList();
	}
}
