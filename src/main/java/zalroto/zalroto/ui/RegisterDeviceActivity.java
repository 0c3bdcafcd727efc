package zalroto.zalroto.ui;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import zalroto.accountability.R;
import zalroto.zalroto.e.DeviceDataWithId;
import zalroto.zalroto.e.RESTRequestEntity;

import unnamed.AppSettings;
import unnamed.DialogResultListener;

/**
 * Registers this device on the server for the current kid, with the stored push id if there is
 * one, stores the device id ("deviceid") and returns to the settings the set-up started from.
 */
public class RegisterDeviceActivity extends BaseSyncActivity implements DialogResultListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pathSuffix = "/device";
		setContentView(R.layout.register_device);
		super.onCreate(savedInstanceState);

		String regId = AppSettings.getStringPref("c2dm_reg_id");
		requestEntity = new RESTRequestEntity();
		requestEntity.addData(new DeviceDataWithId(null, AppSettings.getKid(), regId.length() > 0 ? regId : null));
		showDialog(100);
		startSync();
	}

	@Override
	public void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
		case 2:
			removeDialog(100);
			statusText.setText(resultData.getString("msg"));
			break;
		case 3:
			removeDialog(100);
			int deviceId = 0;
			try {
				deviceId = new JSONArray(resultData.getString("data")).getJSONObject(0).getInt("id");
			} catch (JSONException | NullPointerException e) {
				Log.e("RegisterDeviceActivity", String.valueOf(e.getMessage()));
			}
			if (deviceId <= 0) {
				statusText.setText(R.string.register_device_failed);
				return;
			}
			AppSettings.putInt("deviceid", deviceId);
			AppSettings.showShortToast(resultData.getString("msg"));
			finish();
			break;
		}
	}
}
