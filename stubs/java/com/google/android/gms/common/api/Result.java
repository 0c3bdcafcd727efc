// Stand-in for the Play services Result.
package com.google.android.gms.common.api;

public interface Result {
}
