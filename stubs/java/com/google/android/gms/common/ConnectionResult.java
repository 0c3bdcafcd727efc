// Stand-in for Play services ConnectionResult.
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {
    public static final ConnectionResult a = new ConnectionResult(0, null, null);

    public ConnectionResult(int code, PendingIntent resolution, String message) {
    }
}
