/*
 * Holds the framework attribute ids for name, id and tag as one array.
 */
package unnamed;

public class AttrIds {
    public static final int[] NAME_ID_TAG_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
}
