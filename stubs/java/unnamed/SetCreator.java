// Stands in for one of the JSON mapper's object constructors (a library internal).
package unnamed;

/** Makes an empty instance for a set (LinkedHashSet). */
public final class SetCreator implements ObjectConstructor {
	public SetCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.LinkedHashSet();
	}
}
