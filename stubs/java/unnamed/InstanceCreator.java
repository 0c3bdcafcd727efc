package unnamed;

import java.lang.reflect.Type;

/**
 * Stands in for the JSON mapper's instance creator: makes an instance of a type registered with it.
 */
public interface InstanceCreator {
	Object createInstance(Type type);
}
