// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** Makes instances with a no-argument constructor. */
public final class NoArgCreator implements ObjectConstructor {
	private final Constructor constructor;

	public NoArgCreator(ObjectCreatorFactory factory, Constructor constructor) {
		this.constructor = constructor;
	}

	@Override
	public Object construct() {
		try {
			return constructor.newInstance();
		} catch (InvocationTargetException e) {
			throw new WrappedRuntimeException("Failed to invoke " + constructor + " with no args", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new WrappedRuntimeException("Failed to invoke " + constructor + " with no args", e);
		}
	}
}
