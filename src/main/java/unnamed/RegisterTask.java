package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import zalroto.accountability.R;
import zalroto.zalroto.ui.PushRegistrationActivity;
import zalroto.zalroto.ui.RegisterDeviceActivity;

/**
 * Uploads the push id off the main thread. On failure the error stays on screen; on success the
 * set-up goes on to register the device when it has no id yet, and the screen closes.
 */
public class RegisterTask extends AsyncTask<Object, Void, Void> {

    public final PushRegistrationActivity owner;

    public RegisterTask(PushRegistrationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPreExecute() {
        owner.showDialog(100);
    }

    @Override
    public Void doInBackground(Object... params) {
        PushRegistrationActivity.uploadRegistrationId(owner);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        owner.removeDialog(100);
        if (PushRegistrationActivity.lastError != null) {
            owner.statusText.setText(PushRegistrationActivity.lastError);
            return;
        }
        AppSettings.showToastResource(R.string.register_c2dm_ok);
        if (AppSettings.getDeviceId() <= 0) {
            owner.startActivity(new Intent(owner, RegisterDeviceActivity.class));
        }
        owner.finish();
    }
}
