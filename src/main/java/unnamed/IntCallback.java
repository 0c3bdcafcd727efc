/*
 * Single-method callback that receives a chosen int value.
 */
package unnamed;

public interface IntCallback {
    void onSelected(int value);
}
