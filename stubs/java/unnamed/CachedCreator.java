// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

/** Makes instances of type with the InstanceCreator registered for it. */
public final class CachedCreator implements ObjectConstructor {
	private final InstanceCreator instanceCreator;
	private final Type type;

	public CachedCreator(ObjectCreatorFactory factory, InstanceCreator instanceCreator, Type type) {
		this.instanceCreator = instanceCreator;
		this.type = type;
	}

	@Override
	public Object construct() {
		return instanceCreator.createInstance(type);
	}
}
