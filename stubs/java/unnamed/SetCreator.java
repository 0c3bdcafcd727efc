// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.internal.ObjectConstructor;

/** Makes an empty instance for a set (LinkedHashSet). */
public final class SetCreator implements ObjectConstructor {
	public SetCreator(ObjectCreatorFactory factory) {
	}

	@Override
	public Object construct() {
		return new java.util.LinkedHashSet();
	}
}
