// Stand-in for the pending status result.
package unnamed;

public class PendingStatus implements StatusHolder {
    public Object result;

    public void setResult(Object result) {
        this.result = result;
    }
}
