package zalroto.zalroto.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import zalroto.accountability.R;
import zalroto.zalroto.d.DetachableResultReceiver;
import zalroto.zalroto.e.RESTRequestEntity;
import zalroto.zalroto.service.RestService;

import com.google.gson.Gson;

import unnamed.AppSettings;
import unnamed.DialogResultListener;

/**
 * Base of the screens that send one request to the server: the subclass sets pathSuffix and
 * requestEntity, startSync sends it through RestService, and the results come to
 * onReceiveResult. Dialog 100 is the progress dialog.
 */
public abstract class BaseSyncActivity extends Activity implements DialogResultListener {

	/** The vendor server's address (RestClient points it at the debug_host setting when set). */
	public static final String serverUrl = "http://www.service.example/api";

	public RESTRequestEntity requestEntity;
	public String pathSuffix;
	public TextView statusText;
	public boolean networkAvailable;
	public DetachableResultReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new DetachableResultReceiver(new Handler());
		receiver.setCallback(this);
		statusText = (TextView) findViewById(R.id.text_status);
		networkAvailable = AppSettings.isNetworkAvailable();
	}

	@Override
	public void onResume() {
		super.onResume();
		networkAvailable = AppSettings.isNetworkAvailable();
	}

	@Override
	public Dialog onCreateDialog(int id) {
		if (id == 100) {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage(getString(R.string.in_progress));
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			return dialog;
		}
		return super.onCreateDialog(id);
	}

	/** Sends requestEntity as JSON to serverUrl + pathSuffix. */
	public void startSync() {
		String entity = new Gson().toJson(requestEntity);
		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, RestService.class);
		intent.putExtra("zalroto.lib.REST_STATUS_RECEIVER", receiver);
		intent.putExtra("zalroto.lib.REST_URL", serverUrl + pathSuffix);
		intent.putExtra("zalroto.lib.REST_ENTITY", entity);
		startService(intent);
	}
}
