// Stand-in for the measurement library's bundle reply target.
package unnamed;

import android.os.Bundle;

public interface BundleReceiver {
    void deliver(Bundle bundle);
}
