/*
 * Rebuilds a zzal from a parcel written as tagged fields: field 1 is a string list, 2 a
 * PendingIntent, and 3 a string. Fields may arrive in any order, and a later duplicate overwrites
 * an earlier one. A field that never appears keeps its start value: a null list, a null intent or
 * an empty string.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.zzal;

import java.util.ArrayList;

public final class GeofenceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position marks where this object's fields end, and the loop reads headers
        // until dataPosition reaches it.
        int end = ParcelUtil.readHeaderEnd(parcel);
        ArrayList list = null;
        String str = "";
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 1:
                    list = ParcelUtil.readStringList(parcel, header);
                    break;
                case 2:
                    pendingIntent = (PendingIntent) ParcelUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 3:
                    str = ParcelUtil.readString(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by their header, so the fields after them
                    // still parse.
                    ParcelUtil.skipField(parcel, header);
                    break;
            }
        }
        // Checks that parsing stopped exactly at the recorded end.
        ParcelUtil.ensureAtEnd(parcel, end);
        return new zzal(list, pendingIntent, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzal[i];
    }
}
