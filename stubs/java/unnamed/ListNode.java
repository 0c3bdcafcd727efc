// Stand-in for androidx SafeIterableMap's entry.
package unnamed;

public class ListNode {
    public ListNode previous;
    public ListNode next;
}
