/*
 * A serializable value holding a name, an alternate name encoding and a list of attributes.
 * equals, hashCode and toString all read attributes through getAttributes, which creates an empty
 * list on first use. So a null list and an empty one compare and hash the same, and each of these
 * methods can allocate the list as a side effect.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NameAttributes implements Serializable {
    public String name;
    public String alternateNameEncoding;
    public List attributes;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof NameAttributes)) {
            return false;
        }

        NameAttributes other = (NameAttributes) obj;
        // The XOR is true when exactly one side is null, which makes them unequal; the next check
        // then runs only when both are non-null or both are null.
        if (other.name == null ^ this.name == null) {
            return false;
        }

        if (other.name != null && !other.name.equals(this.name)) {
            return false;
        }

        if (other.alternateNameEncoding == null ^ this.alternateNameEncoding == null) {
            return false;
        }

        if (other.alternateNameEncoding != null && !other.alternateNameEncoding.equals(this.alternateNameEncoding)) {
            return false;
        }

        // getAttributes never returns null, so both sides pass this check and the list comparison
        // below decides.
        if (other.getAttributes() == null ^ this.getAttributes() == null) {
            return false;
        }

        if (other.getAttributes() != null && !other.getAttributes().equals(this.getAttributes())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: with all fields null, the steps give 31, then 961, then 31*961+1 = 29792, since
        // an empty ArrayList hashes to 1.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((alternateNameEncoding == null) ? 0 : alternateNameEncoding.hashCode());
        result = prime * result + ((getAttributes() == null) ? 0 : getAttributes().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Name and AlternateNameEncoding each end with a comma, and Attributes is always printed.
        // For example, name "a" alone gives "{Name: a,Attributes: []}".
        StringBuilder sb = StringUtils.newStringBuilder("{");
        if (name != null) {
            sb.append(StringUtils.newStringBuilder("Name: ").append(name).append(",").toString());
        }

        if (alternateNameEncoding != null) {
            sb.append(StringUtils.newStringBuilder("AlternateNameEncoding: ").append(alternateNameEncoding).append(",").toString());
        }

        if (getAttributes() != null) {
            sb.append(StringUtils.newStringBuilder("Attributes: ").append(getAttributes()).toString());
        }

        sb.append("}");
        return sb.toString();
    }

    /**
     * Creates the list lazily, so this never returns null.
     */
    public List getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList();
        }

        return attributes;
    }
}
