package zalroto.zalroto.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AppUtils;

/**
 * The sync service: POSTs the JSON entity (zalroto.lib.REST_ENTITY) to zalroto.lib.REST_URL with the
 * current guardian's stored credentials and reports to zalroto.lib.REST_STATUS_RECEIVER: 1 running,
 * 2 error with "msg", 3 finished with "msg" and, when the reply has one, "data" (its data array).
 */
public class RestService extends IntentService {

	public RestService() {
		super("RestService");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		ResultReceiver receiver = intent.getParcelableExtra("zalroto.lib.REST_STATUS_RECEIVER");
		String url = intent.getStringExtra("zalroto.lib.REST_URL");
		String entity = intent.getStringExtra("zalroto.lib.REST_ENTITY");
		if (receiver != null) {
			receiver.send(1, Bundle.EMPTY);
		}
		String guardian = AppSettings.getCurrentGuardian();
		String result = AppUtils.postRequest(entity, guardian, AppSettings.getUserPref(guardian), url);
		Bundle bundle = new Bundle();
		int code = 3;
		if (result.startsWith("ERROR:")) {
			code = 2;
			bundle.putString("msg", result.substring("ERROR:".length()));
		} else {
			try {
				JSONObject reply = new JSONObject(result);
				bundle.putString("msg", reply.optString("msg"));
				if (reply.has("data")) {
					bundle.putString("data", reply.getJSONArray("data").toString());
				}
			} catch (JSONException e) {
				code = 2;
				bundle.putString("msg", e.getMessage());
			}
		}
		if (receiver != null) {
			receiver.send(code, bundle);
		}
	}
}
