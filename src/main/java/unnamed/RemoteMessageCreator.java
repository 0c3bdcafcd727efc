/*
 * Rebuilds a RemoteMessage from a parcel by walking its header-delimited fields, keeping field 2
 * as the message bundle and skipping all others.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.messaging.RemoteMessage;

public final class RemoteMessageCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelUtil.readHeaderEnd(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // field id 2 holds the message data
      if ((0xffff & header) != 2) {
        ParcelUtil.skipField(parcel, header);
        continue;
      }
      bundle = ParcelUtil.readBundle(parcel, header);
    }
    ParcelUtil.ensureAtEnd(parcel, end);
    return new RemoteMessage(bundle);
  }

  @Override
  public final Object[] newArray(int i) {
    return new RemoteMessage[i];
  }
}
