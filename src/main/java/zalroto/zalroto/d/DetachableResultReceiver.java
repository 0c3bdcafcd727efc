package zalroto.zalroto.d;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.DialogResultListener;

/**
 * A ResultReceiver that hands results to its callback, if one is set.
 */
public class DetachableResultReceiver extends ResultReceiver {

	public DialogResultListener callback;

	public DetachableResultReceiver(Handler handler) {
		super(handler);
	}

	public void setCallback(DialogResultListener callback) {
		this.callback = callback;
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		if (callback != null) {
			callback.onReceiveResult(resultCode, resultData);
		}
	}
}
