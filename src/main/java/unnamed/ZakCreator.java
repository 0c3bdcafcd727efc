/*
 * Rebuilds a zak from a parcel, reading a version code, a typed list of zal entries and a key
 * until the end offset from the header. Unknown fields are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zak;
import com.google.android.gms.common.server.response.zal;

import java.util.ArrayList;

public final class ZakCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtil.readHeaderEnd(parcel);
        int zakVersionCode = 0;
        String key = null;
        ArrayList zalList = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field id comes from the header's low 16 bits. For example, a header masking to 2
            // selects the zal list.
            switch (65535 & header) {
                case 1:
                    zakVersionCode = ParcelUtil.readInt(parcel, header);
                    break;

                case 2:
                    // Each list element is built by zal.CREATOR.
                    zalList = ParcelUtil.readTypedList(parcel, header, zal.CREATOR);
                    break;

                case 3:
                    key = ParcelUtil.readString(parcel, header);
                    break;

                default:
                    ParcelUtil.skipField(parcel, header);
                    break;
            }
        }

        ParcelUtil.ensureAtEnd(parcel, end);
        // Argument order is version, list, key, which differs from the field ids 1, 3, 2 for
        // version, key and list.
        return new zak(zakVersionCode, zalList, key);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
