// Stand-in for Play services measurement initialization parameters.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzx {
    public final long a;
    public final long b;
    public final boolean c;
    public final String d;
    public final String e;
    public final String f;
    public final Bundle g;

    public zzx(long a, long b, boolean c, String d, String e, String f, Bundle g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
