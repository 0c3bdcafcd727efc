// Stands in for one of the JSON mapper's object constructors (a library internal).
package unnamed;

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
