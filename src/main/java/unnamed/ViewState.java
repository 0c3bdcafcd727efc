package unnamed;

/**
 * Plain mutable holder for a value, its index, its visibility and its x and y offsets.
 */
public class ViewState {
    public Object value;
    public int index;
    public boolean visible;
    public float offsetX;
    public float offsetY;

    public ViewState() {

    }
}
