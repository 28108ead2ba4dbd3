// Stand-in for the Google Maps Android API (com.google.android.gms.maps): told when a map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
