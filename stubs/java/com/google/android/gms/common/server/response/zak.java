// Stand-in for Play services field-mapping dictionary parcel.
package com.google.android.gms.common.server.response;

import java.util.ArrayList;

public class zak {
    public final int version;
    public final ArrayList list;
    public final String key;

    public zak(int version, ArrayList list, String key) {
        this.version = version;
        this.list = list;
        this.key = key;
    }
}
