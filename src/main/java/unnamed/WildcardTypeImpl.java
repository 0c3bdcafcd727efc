/*
 * Immutable, serializable WildcardType that holds either one lower bound with Object as the upper
 * bound, or a single upper bound with no lower bound, as in ? super T or ? extends T. Bounds are
 * canonicalized through TypeUtil when the object is built, and equality with any WildcardType is
 * decided by TypeUtil.typesEqual.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
	public final Type lowerBound;
	public final Type upperBound;

	public WildcardTypeImpl(
			Type[] upperBounds,
			Type[] lowerBounds
	) {
		// Exactly one upper bound and at most one lower bound are accepted. When a lower bound is
		// given, the upper bound must be Object.class, and the bound that is kept must be non-null
		// and not primitive.
		AppUtils.checkArgument(lowerBounds.length <= 1);
		AppUtils.checkArgument(upperBounds.length == 1);
		if (lowerBounds.length == 1) {
			AppUtils.checkNotNull(lowerBounds[0]);
			TypeUtil.checkNotPrimitive(lowerBounds[0]);
			AppUtils.checkArgument(upperBounds[0] == Object.class);
			this.lowerBound = TypeUtil.canonicalize(lowerBounds[0]);
			this.upperBound = Object.class;

		} else {
			AppUtils.checkNotNull(upperBounds[0]);
			TypeUtil.checkNotPrimitive(upperBounds[0]);
			this.lowerBound = null;
			this.upperBound = TypeUtil.canonicalize(upperBounds[0]);
		}
	}

	@Override
	public Type[] getUpperBounds() {
		return new Type[]{upperBound};
	}

	@Override
	public Type[] getLowerBounds() {
		// With no lower bound, the shared TypeUtil.EMPTY_TYPES array is returned instead of a new
		// empty array.
		return lowerBound != null ? new Type[]{lowerBound} : TypeUtil.EMPTY_TYPES;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof WildcardType && TypeUtil.typesEqual(this, (WildcardType) other);
	}

	@Override
	public int hashCode() {
		// this equals Arrays.hashCode(getLowerBounds()) ^ Arrays.hashCode(getUpperBounds());
		return (lowerBound != null ? 31 + lowerBound.hashCode() : 1) ^ (31 + upperBound.hashCode());
	}

	@Override
	public String toString() {
		// A lower bound prints as ? super, an Object upper bound alone prints as plain ?, and any
		// other upper bound prints as ? extends.
		if (lowerBound != null) {
			return new StringBuilder("? super ")
					.append(TypeUtil.getTypeName(lowerBound))
					.toString();
		} else if (upperBound == Object.class) {
			return "?";
		} else {
			return new StringBuilder("? extends ")
					.append(TypeUtil.getTypeName(upperBound))
					.toString();
		}
	}
}
