// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.internal.ObjectConstructor;

/** Makes an empty instance for any other collection (ArrayList). */
public final class CollectionCreator implements ObjectConstructor {
	public CollectionCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.ArrayList();
	}
}
