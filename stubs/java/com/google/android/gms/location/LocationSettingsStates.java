// Stand-in for Play services LocationSettingsStates.
package com.google.android.gms.location;

public class LocationSettingsStates {
    public final boolean[] states;

    public LocationSettingsStates(boolean btlePresent, boolean btleUsable, boolean gpsPresent, boolean gpsUsable, boolean nlpPresent, boolean nlpUsable) {
        this.states = new boolean[] {btlePresent, btleUsable, gpsPresent, gpsUsable, nlpPresent, nlpUsable};
    }
}
