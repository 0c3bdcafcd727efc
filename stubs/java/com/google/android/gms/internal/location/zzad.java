// Stand-in for Play services location status result.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.Status;

public class zzad {
    public Status status;

    public Status getStatus() {
        return status;
    }
}
