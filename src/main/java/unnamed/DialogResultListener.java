package unnamed;

import android.os.Bundle;

/**
 * Receives the sync service's results: 1 running, 2 error ("msg"), 3 finished ("msg", "data").
 */
public interface DialogResultListener {
	void onReceiveResult(int resultCode, Bundle resultData);
}
