// Stand-in for Play services geofence removal request.
package com.google.android.gms.location;

import android.app.PendingIntent;

import java.util.List;

public class zzal {
    public final List ids;
    public final PendingIntent pendingIntent;
    public final String tag;

    public zzal(List ids, PendingIntent pendingIntent, String tag) {
        this.ids = ids;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }
}
