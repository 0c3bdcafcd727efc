/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a parcel. Tagged fields are read until
 * the end offset taken from the header, and any field not read stays at its default: 0 for the
 * ints and null for the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

public final class GoogleSignInOptionsExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int version = 0;
        int type = 0;
        Bundle options = null;
        // Gives the parcel position where this object's data stops, and the loop below reads up to
        // that point.
        int end = ParcelUtil.readHeaderEnd(parcel);

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header pick the field. For example, a header of 0x00040002
            // masks to 2, so the value goes to type.
            switch (65535 & header) {
                case 1:
                    version = ParcelUtil.readInt(parcel, header);
                    break;

                case 2:
                    type = ParcelUtil.readInt(parcel, header);
                    break;

                case 3:
                    options = ParcelUtil.readBundle(parcel, header);
                    break;

                default:
                    // Skips unknown field ids over their data, so a parcel with extra fields still
                    // parses.
                    ParcelUtil.skipField(parcel, header);
                    break;
            }
        }

        // Runs after the loop, with the same end offset the loop read up to.
        ParcelUtil.ensureAtEnd(parcel, end);
        return new GoogleSignInOptionsExtensionParcelable(version, type, options);
    }

    @Override
    public final Object[] newArray(int size) {
        // Sized for the typed array the Parcelable contract expects.
        return new GoogleSignInOptionsExtensionParcelable[size];
    }
}
