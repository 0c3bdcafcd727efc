// Stand-in for a Play services measurement parcel.
package com.google.android.gms.measurement.internal;

public class zzn {
}
