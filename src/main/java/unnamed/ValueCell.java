/*
 * Each set is checked for the main thread, bumps the version, then dispatches to observers.
 */
package unnamed;

public class ValueCell extends Observable {
    @Override
    public void setValue(Object obj) {
        assertMainThread("setValue");
        this.version++;
        this.value = obj;
        this.dispatchValue(null);
    }
}
