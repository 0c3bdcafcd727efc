/*
 * Rebuilds a StringToIntConverter from a parcel. It reads field headers up to the end offset given
 * by the leading header, keeps field 1 as an int and field 2 as a typed list, skips any other id,
 * and checks the parcel stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A missing field 1 leaves the int at 0, and a missing field 2 leaves the list null.
        int i = 0;
        ArrayList arrayList = null;
        int end = ParcelUtil.readHeaderEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    i = ParcelUtil.readInt(parcel, header);
                    break;
                case 2:
                    arrayList = ParcelUtil.readTypedList(parcel, header, StringToIntConverter.zaa.CREATOR);
                    break;
                // Skipping unknown ids means extra fields do not stop the read.
                default:
                    ParcelUtil.skipField(parcel, header);
                    break;
            }
        }
        ParcelUtil.ensureAtEnd(parcel, end);
        return new StringToIntConverter(i, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringToIntConverter[i];
    }
}
