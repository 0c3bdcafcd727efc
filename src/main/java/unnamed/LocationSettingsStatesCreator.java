/*
 * Rebuilds a LocationSettingsStates from a parcel by reading tagged fields up to the object's end
 * position, assigning the six booleans by field id and passing them to the constructor; newArray
 * supplies typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator
		implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		boolean btlePresent = false, btleUsable = false,
				gpsPresent = false, gpsUsable = false,
				nlpPresent = false, nlpUsable = false;

		// end is where this object's data stops; any field absent from the parcel stays false.
		int end = ParcelUtil.readHeaderEnd(source);
		while (source.dataPosition() < end) {
			int field = source.readInt();
			// The field id is the low 16 bits of the header; a header of 65539 gives id 3, the
			// gpsPresent flag.
			switch (65535 & field) {
				case 1 :
					btlePresent = ParcelUtil.readBoolean(source, field);
					break;
				case 2 :
					btleUsable = ParcelUtil.readBoolean(source, field);
					break;
				case 3 :
					gpsPresent = ParcelUtil.readBoolean(source, field);
					break;
				case 4 :
					gpsUsable = ParcelUtil.readBoolean(source, field);
					break;
				case 5 :
					nlpPresent = ParcelUtil.readBoolean(source, field);
					break;
				case 6 :
					nlpUsable = ParcelUtil.readBoolean(source, field);
					break;
				// Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
				// still reads.
				default :
					ParcelUtil.skipField(source, field);
			}
		}
		ParcelUtil.ensureAtEnd(source, end);
		return new LocationSettingsStates(btlePresent, btleUsable, gpsPresent, gpsUsable, nlpPresent,
				nlpUsable);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LocationSettingsStates[size];
	}
}
