package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

/**
 * Stands in for Gson's type helpers ($Gson$Types, whose checkNotPrimitive, hashCodeOrZero and empty
 * array are not public) as SimpleParameterizedType and WildcardTypeImpl call them: canonical
 * parameterized and wildcard types (their own implementations), and equality of types
 * whatever their implementation.
 */
public final class TypeUtil {
	public static final Type[] EMPTY_TYPES = new Type[0];

	/**
	 * Gson's canonicalize also turns an array Class and any GenericArrayType into its own generic
	 * array type, but here both are returned as they are, as is any other type outside the two
	 * branches below.
	 */
	public static Type canonicalize(Type type) {
		if (type instanceof ParameterizedType && !(type instanceof SimpleParameterizedType)) {
			ParameterizedType p = (ParameterizedType) type;
			return new SimpleParameterizedType(p.getOwnerType(), p.getRawType(), p.getActualTypeArguments());
		}
		if (type instanceof WildcardType && !(type instanceof WildcardTypeImpl)) {
			WildcardType w = (WildcardType) type;
			return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());
		}
		return type;
	}

	public static boolean typesEqual(Type a, Type b) {
		if (a == b) {
			return true;
		}
		if (a instanceof ParameterizedType && b instanceof ParameterizedType) {
			ParameterizedType pa = (ParameterizedType) a;
			ParameterizedType pb = (ParameterizedType) b;
			return Objects.equals(pa.getOwnerType(), pb.getOwnerType()) && pa.getRawType().equals(pb.getRawType())
					&& Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
		}
		if (a instanceof GenericArrayType && b instanceof GenericArrayType) {
			return typesEqual(((GenericArrayType) a).getGenericComponentType(), ((GenericArrayType) b).getGenericComponentType());
		}
		if (a instanceof WildcardType && b instanceof WildcardType) {
			WildcardType wa = (WildcardType) a;
			WildcardType wb = (WildcardType) b;
			return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
		}
		if (a instanceof TypeVariable && b instanceof TypeVariable) {
			TypeVariable<?> va = (TypeVariable<?>) a;
			TypeVariable<?> vb = (TypeVariable<?>) b;
			return va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName());
		}
		return a instanceof Class && a.equals(b);
	}

	public static int hashCodeOrZero(Object o) {
		return o != null ? o.hashCode() : 0;
	}

	public static String getTypeName(Type type) {
		return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
	}

	public static void checkNotPrimitive(Type type) {
		AppUtils.checkArgument(!(type instanceof Class) || !((Class<?>) type).isPrimitive());
	}
}
