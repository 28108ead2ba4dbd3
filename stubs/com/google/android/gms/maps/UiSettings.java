// Stand-in for the Google Maps Android API (com.google.android.gms.maps): the map's on-screen controls.
package com.google.android.gms.maps;

public final class UiSettings {

    boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
