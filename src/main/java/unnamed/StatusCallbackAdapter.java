package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzad;

/**
 * Receives a status result callback and passes its Status to the held holder, which must be a
 * PendingStatus for the cast to succeed.
 */
public final class StatusCallbackAdapter extends StatusCallbackStub {
    public final StatusHolder holder;

    public StatusCallbackAdapter(StatusHolder statusHolder) {
        holder = statusHolder;
    }

    public final void onStatusResult(zzad result) {
        Status status = result.getStatus();
        ((PendingStatus) holder).setResult(status);
    }
}
