/*
 * Fetches the app instance id from the manager's bound measurement service and reports the outcome
 * to a receiver. A missing service or a RemoteException leaves the id null and logs an error. A
 * non-null id is written to app state and to preferences before the manager refreshes. Because the
 * send sits in the finally block, the receiver gets one reply per run on each of these paths,
 * holding null whenever no id was obtained.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

public final class AppInstanceIdTask implements Runnable {
    public final ConnectionManager manager;
    public final zzn appInfo;
    public final InstanceIdReceiver receiver;

    public AppInstanceIdTask(ConnectionManager connectionManager, zzn appInfoIn, InstanceIdReceiver receiverIn) {
        manager = connectionManager;
        appInfo = appInfoIn;
        receiver = receiverIn;
    }

    @Override
    public final void run() {
        // Starts as null so that the finally block reports null if the service is absent, the call
        // fails or the service returns no id.
        String instanceId = null;
        try {
            MeasurementServiceBinder service = manager.service;
            if (service == null) {
                manager.getLogger().error.log("Failed to get app instance id");
                // The finally block will execute first, then return
                return;
            }

            instanceId = service.getAppInstanceId(appInfo);
            if (instanceId != null) {
                manager.getAppState().instanceId.set(instanceId);
                manager.getPreferences().instanceIdPref.store(instanceId);
            }
            // The refresh also runs when the service returned null; only the state and preference
            // writes depend on a non-null id.
            manager.refresh();
        } catch (RemoteException remoteException) {
            manager.getLogger().error.logWithCause("Failed to get app instance id", remoteException);
        } finally {
            manager.getResultSender().sendString(receiver, instanceId);
        }
    }
}
