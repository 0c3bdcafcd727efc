package unnamed;

import android.content.Intent;
import android.view.View;

import zalroto.zalroto.ui.PushRegistrationActivity;
import zalroto.zalroto.ui.RegisterDeviceActivity;

/**
 * Skip (Cancel once the initial sync is done): goes on to register the device without a push id
 * during set-up, else just closes the screen.
 */
public class SkipClickListener implements View.OnClickListener {

    public final PushRegistrationActivity owner;

    public SkipClickListener(PushRegistrationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!AppSettings.isInitialSync()) {
            owner.startActivity(new Intent(owner, RegisterDeviceActivity.class));
        }
        owner.finish();
    }
}
