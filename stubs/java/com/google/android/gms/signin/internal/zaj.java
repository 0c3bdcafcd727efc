// Stand-in for Play services sign-in response.
package com.google.android.gms.signin.internal;

public class zaj {
}
