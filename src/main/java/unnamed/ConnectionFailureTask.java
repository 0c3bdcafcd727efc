/*
 * A state-transition task whose failure path reports a new ConnectionResult with status code 16 to
 * the stored callbacks. The ConnectingState argument is not kept.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureTask extends StateTransitionTask {
    public final ConnectionReportCallbacks mListener;

    public ConnectionFailureTask(ConnectingState connectingState, ApiClientState state, ConnectionReportCallbacks callbacks) {
        super(state);
        this.mListener = callbacks;
    }

    @Override
    public final void reportFailure() {
        this.mListener.report(new ConnectionResult(16, null, null));
    }
}
