// Stand-in for the location listener transport.
package unnamed;

import android.location.Location;

public class LocationListenerImpl extends LocationListenerStub {
    public void onLocationChanged(Location location) {
    }
}
