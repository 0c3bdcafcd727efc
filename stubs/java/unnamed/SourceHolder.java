// Stand-in for the library's source holder marker.
package unnamed;

public interface SourceHolder {
}
