// Stand-in for Firebase Instance ID's auto-init switch.
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

public class AutoInitController {
    public FirebaseInstanceId instanceId = FirebaseInstanceId.b();
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
