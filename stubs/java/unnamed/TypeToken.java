package unnamed;

import java.lang.reflect.Type;

/**
 * Stands in for Gson's type token as the library copies' type helpers make it: a type, canonicalized
 * by TypeUtil (b), and its raw class (a). Tokens of equal types are equal. The adapter factories and
 * ObjectCreatorFactory take com.google.gson.reflect.TypeToken; only the type-object test uses this one.
 */
public class TypeToken {
	public final Class a;
	public final Type b;

	public TypeToken(Type type) {
		this.b = TypeUtil.canonicalize(type);
		this.a = TypeUtil.getRawType(this.b);
	}

	public static TypeToken get(Type type) {
		return new TypeToken(type);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TypeToken && TypeUtil.typesEqual(b, ((TypeToken) obj).b);
	}

	@Override
	public int hashCode() {
		return b.hashCode();
	}

	@Override
	public String toString() {
		return TypeUtil.getTypeName(b);
	}
}
