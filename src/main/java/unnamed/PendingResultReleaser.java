/*
 * When the garbage collector finalizes this holder, the held pending result goes through two
 * static BasePendingResult helpers before the superclass finalization runs.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult result;

    public PendingResultReleaser(BasePendingResult basePendingResult, ReleaseMarker marker) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.c(BasePendingResult.a(this.result));
        super.finalize();
    }
}
