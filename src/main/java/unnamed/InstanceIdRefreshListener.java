/*
 * On any event, while the controller reports enabled, passes the controller's instance id to
 * FirebaseInstanceId.b.
 */
package unnamed;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdRefreshListener implements EventHandler {
    public final AutoInitController owner;

    public InstanceIdRefreshListener(AutoInitController controller) {
        this.owner = controller;
    }

    @Override
    public final void onEvent(Event changeEvent) {
        AutoInitController controller = this.owner;
        // Locks on the controller itself, so the enabled check and the call share that
        // controller's monitor.
        synchronized (controller) {
            if (controller.isEnabled()) {
                FirebaseInstanceId.b(this.owner.instanceId);
            }
        }
    }
}
