package unnamed;

public interface NodeCallback {
    /**
     * Called with a ListNode once a result is ready.
     */
    void onResult(ListNode listNode);
}
