// Stand-in for the pending status result holder.
package unnamed;

public interface StatusHolder {
}
