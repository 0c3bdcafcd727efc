// Stand-in for androidx SafeIterableMap.
package unnamed;

public class ListHead {
    public ListNode first;
}
