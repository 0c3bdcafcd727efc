// Stand-in for the location listener binder interface.
package unnamed;

import android.os.IInterface;

public interface LocationListenerBinder extends IInterface {
}
