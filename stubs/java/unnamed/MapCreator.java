// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.internal.ObjectConstructor;

/** Makes an empty instance for a map (LinkedHashMap). */
public final class MapCreator implements ObjectConstructor {
	public MapCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.LinkedHashMap();
	}
}
