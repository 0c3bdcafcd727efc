package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionReportTask extends ListenerTask {
    public final BaseGmsClient owner;

    public ConnectionReportTask(BaseGmsClient manager, int taskId, Bundle bundle) {
        super(manager, taskId, null);
        this.owner = manager;
    }

    @Override
    public final void handleFailure(ConnectionResult result) {
        // The manager is reset first, so callbacks below see the reset state.
        this.owner.resetState();
        this.owner.progressCallbacks.report(result);
        this.owner.onConnectionFailed(result);
    }

    @Override
    public final boolean completeSuccess() {
        // Success also reports a result, and always returns true.
        this.owner.progressCallbacks.report(ConnectionResult.a);
        return true;
    }
}
