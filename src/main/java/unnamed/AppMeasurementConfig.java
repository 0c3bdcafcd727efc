/*
 * Holds measurement settings taken from an application context and an optional zzx parameter
 * object. The constructor copies the id, instance id, version, collection flag and first-open time
 * from that object and reads the data-collection default from its extras bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzx;

public final class AppMeasurementConfig {
    public final Context appContext;
    public zzx settings;
    public String appInstanceId;
    public String appId;
    public String appVersion;
    public long firstOpenTime;
    public boolean collectionEnabled;
    public Boolean dataCollectionEnabled;

    public AppMeasurementConfig(Context context, zzx measurementParams) {
        // Set before the params are read, so true stays in force when measurementParams is null.
        this.collectionEnabled = true;
        AppUtils.checkNotNull(context);
        // Keeps the application context rather than the given one, and checkNotNull is applied to
        // both.
        Context appContext = context.getApplicationContext();
        AppUtils.checkNotNull(appContext);
        this.appContext = appContext;
        if (measurementParams != null) {
            this.settings = measurementParams;
            appId = measurementParams.f;
            appInstanceId = measurementParams.e;
            appVersion = measurementParams.d;
            collectionEnabled = measurementParams.c;
            firstOpenTime = measurementParams.b;
            Bundle extras = measurementParams.g;
            if (extras != null) {
                // Left null when there is no extras bundle; when the bundle lacks the key,
                // getBoolean yields true.
                dataCollectionEnabled = extras.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }

    }
}
