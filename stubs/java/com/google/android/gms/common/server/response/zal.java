// Stand-in for a Play services field-mapping entry (its creator reads no content).
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

public class zal {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new zal();
        }

        @Override
        public Object[] newArray(int size) {
            return new zal[size];
        }
    };
}
