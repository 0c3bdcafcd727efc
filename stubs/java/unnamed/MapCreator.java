// Stands in for one of the JSON mapper's object constructors (a library internal).
package unnamed;

/** Makes an empty instance for a map (LinkedHashMap). */
public final class MapCreator implements ObjectConstructor {
	public MapCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.LinkedHashMap();
	}
}
