// Stand-in for the Play services client's callback task.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ListenerTask {
    public ListenerTask(BaseGmsClient manager, int taskId, Bundle bundle) {
    }

    public abstract void handleFailure(ConnectionResult result);

    public abstract boolean completeSuccess();
}
