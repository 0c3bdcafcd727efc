// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.internal.ObjectConstructor;

/** Makes an empty instance for a sorted set (TreeSet). */
public final class SortedSetCreator implements ObjectConstructor {
	public SortedSetCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.TreeSet();
	}
}
