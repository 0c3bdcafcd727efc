// Stand-in for the Play services Result.
package unnamed;

public interface Result {
}
