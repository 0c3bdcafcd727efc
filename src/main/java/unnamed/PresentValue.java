/*
 * An optional value that always reports a value as present and returns the reference it was built
 * with. equals, hashCode and toString are all based on that reference.
 */
package unnamed;

public final class PresentValue extends OptionalValue {
    public final Object reference;

    @Override
    public final Object get() {
        return this.reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    public PresentValue(Object obj) {
        this.reference = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentValue) {
            PresentValue present = (PresentValue) obj;
            // Equal only to another PresentValue whose reference is equal; this calls equals on
            // this side's reference.
            return this.reference.equals(present.reference);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the reference's hash.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String value = String.valueOf(this.reference);
        // The capacity hint 13 covers "Optional.of(" (12 chars) plus ")". For example, "x" gives
        // "Optional.of(x)".
        return StringUtils.concat(value.length() + 13, "Optional.of(", value, ")");
    }
}
