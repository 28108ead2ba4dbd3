// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model): an image for a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Holds the bitmap or the drawable resource it was made from; the stand-in map draws no markers.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return bitmap != null ? "BitmapDescriptor{" + bitmap + "}" : "BitmapDescriptor{resource=" + resourceId + "}";
    }
}
