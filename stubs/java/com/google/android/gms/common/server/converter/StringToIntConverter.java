// Stand-in for Play services StringToIntConverter (its entries' creator reads no content).
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StringToIntConverter {
    public final int version;
    public final ArrayList entries;

    public StringToIntConverter(int version, ArrayList entries) {
        this.version = version;
        this.entries = entries;
    }

    public static class zaa {
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new zaa();
            }

            @Override
            public Object[] newArray(int size) {
                return new zaa[size];
            }
        };
    }
}
