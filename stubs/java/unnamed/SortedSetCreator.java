// Stands in for one of the JSON mapper's object constructors (a library internal).
package unnamed;

/** Makes an empty instance for a sorted set (TreeSet). */
public final class SortedSetCreator implements ObjectConstructor {
	public SortedSetCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.TreeSet();
	}
}
