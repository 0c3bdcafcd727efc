/*
 * Rebuilds a zzx measurement parameter object from a parcel. Tagged fields are read until the
 * header's end offset, and unknown ids are skipped. The fields are then passed to the constructor
 * in an order of their own: field 1 (timestamp), field 2 (trigger_timeout), field 3 (the flag),
 * fields 4 to 6 (the strings) and field 7 (the bundle).
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.zzx;

public final class MeasurementParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These defaults (false, 0 and null) survive for any field absent from the parcel.
        boolean dataCollectionEnabled = false;
        long timestamp = 0;
        String originServiceId = null;
        String appInstanceId = null;
        String appVersion = null;
        long trigger_timeout = 0;
        Bundle options = null;
        int end = ParcelUtil.readHeaderEnd(parcel);

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field id comes from the low 16 bits of the header. For example, 0x00080001 masks to
            // 1, the timestamp.
            switch (65535 & header) {
                case 1:
                    timestamp = ParcelUtil.readLong(parcel, header);
                    break;

                case 2:
                    trigger_timeout = ParcelUtil.readLong(parcel, header);
                    break;

                case 3:
                    // Field 3 is the flag that AppMeasurementConfig copies into collectionEnabled.
                    dataCollectionEnabled = ParcelUtil.readBoolean(parcel, header);
                    break;

                case 4:
                    originServiceId = ParcelUtil.readString(parcel, header);
                    break;

                case 5:
                    appInstanceId = ParcelUtil.readString(parcel, header);
                    break;

                case 6:
                    appVersion = ParcelUtil.readString(parcel, header);
                    break;

                case 7:
                    // Field 7 is the bundle from which AppMeasurementConfig reads
                    // dataCollectionDefaultEnabled.
                    options = ParcelUtil.readBundle(parcel, header);
                    break;

                default:
                    ParcelUtil.skipField(parcel, header);
                    break;
            }
        }

        ParcelUtil.ensureAtEnd(parcel, end);
        // Argument order must match zzx's constructor, which differs from the local declaration
        // order above.
        return new zzx(timestamp, trigger_timeout, dataCollectionEnabled, originServiceId, appInstanceId, appVersion, options);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array required by the Parcelable contract.
        return new zzx[size];
    }
}
