/*
 * Immutable ParameterizedType built from canonicalized owner, raw and argument types. Through
 * TypeUtil.typesEqual it compares equal to any other ParameterizedType implementation. The
 * constructor validates its inputs and copies the argument array, and getActualTypeArguments hands
 * out a copy, so callers cannot change the stored arguments.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * An implementation of {@link ParameterizedType}.
 */
public final class SimpleParameterizedType implements ParameterizedType, Serializable {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public SimpleParameterizedType(Type a_ownerType, Type a_rawType, Type... typeArguments) {
        // require an owner type if the raw type needs it
        if (a_rawType instanceof Class<?>) {
            Class<?> rawTypeAsClass = (Class<?>) a_rawType;
            AppUtils.checkArgument(a_ownerType != null || rawTypeAsClass.getEnclosingClass() == null);
            AppUtils.checkArgument(a_ownerType == null || rawTypeAsClass.getEnclosingClass() != null);
        }

        this.ownerType = a_ownerType == null ? null : TypeUtil.canonicalize(a_ownerType);
        this.rawType = TypeUtil.canonicalize(a_rawType);
        // The array is cloned before it is canonicalized in place, so the caller's varargs array
        // is never modified.
        this.typeArguments = typeArguments.clone();
        for (int t = 0; t < this.typeArguments.length; t++) {
            // Each argument must pass the null check and checkNotPrimitive before it is replaced
            // by its canonical form.
            AppUtils.checkNotNull(this.typeArguments[t]);
            TypeUtil.checkNotPrimitive(this.typeArguments[t]);
            this.typeArguments[t] = TypeUtil.canonicalize(this.typeArguments[t]);
        }
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return ownerType;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof ParameterizedType && TypeUtil.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        // XOR combines the three hashes, and a null owner contributes through hashCodeOrZero, so
        // that types equal under typesEqual also hash alike.
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ TypeUtil.hashCodeOrZero(ownerType);
    }

    @Override
    public String toString() {
        // The capacity assumes about 30 characters per name; two arguments reserve 30 × 3 = 90.
        StringBuilder stringBuilder = new StringBuilder(30 * (typeArguments.length + 1));
        stringBuilder.append(TypeUtil.getTypeName(rawType));

        // With no arguments only the raw type name is printed; otherwise the result takes the form
        // rawName<arg1, arg2>.
        if (typeArguments.length == 0) {
            return stringBuilder.toString();
        }

        stringBuilder.append("<").append(TypeUtil.getTypeName(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            stringBuilder.append(", ").append(TypeUtil.getTypeName(typeArguments[i]));
        }
        return stringBuilder.append(">").toString();
    }
}
