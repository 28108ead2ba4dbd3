// Stand-in for the Google Maps Android API (com.google.android.gms.maps): a camera move, made by CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /**
     * The camera after this move, from the current one on a map of the given size in pixels.
     */
    abstract CameraPosition apply(CameraPosition current, int width, int height, float density);
}
