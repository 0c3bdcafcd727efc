// Stands in for one of Gson's object constructors (anonymous classes in its ConstructorConstructor).
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Makes an instance without calling any constructor (sun.misc.Unsafe.allocateInstance): every field
 * keeps its default value.
 */
public final class UnsafeCreator implements ObjectConstructor {
	private final Class rawType;
	private final Type type;

	public UnsafeCreator(ObjectCreatorFactory factory, Class rawType, Type type) {
		this.rawType = rawType;
		this.type = type;
	}

	@Override
	public Object construct() {
		try {
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			Field field = unsafeClass.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), rawType);
		} catch (Exception e) {
			throw new WrappedRuntimeException("Unable to create an instance of " + type
					+ "; register an InstanceCreator for this type.", e);
		}
	}
}
