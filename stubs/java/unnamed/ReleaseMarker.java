// Stand-in for the pending result's release marker.
package unnamed;

public class ReleaseMarker {
}
