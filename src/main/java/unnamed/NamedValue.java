/*
 * A mutable holder for a single string value.
 */
package unnamed;

public final class NamedValue {
    public String value;
}
