// Stand-in for Play services BasePendingResult (the result it holds and its release).
package com.google.android.gms.common.api.internal;

public class BasePendingResult {
    public Object result;

    public static Object a(BasePendingResult pendingResult) {
        return pendingResult.result;
    }

    public static void c(Object result) {
    }
}
