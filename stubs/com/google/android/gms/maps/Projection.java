// Stand-in for the Google Maps Android API (com.google.android.gms.maps): the map's visible region, in Web Mercator.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A snapshot taken from the camera and the map's size (tilt and bearing left out), so it can be
 * read from any thread. At zoom z the world is 256 * 2^z density-independent pixels wide.
 */
public final class Projection {

    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera, int width, int height, float density) {
        double scale = 256 * density * Math.pow(2, camera.zoom);
        double x = x(camera.target.longitude);
        double y = y(camera.target.latitude);
        double halfWidth = width / 2.0 / scale;
        double halfHeight = height / 2.0 / scale;
        double west = halfWidth >= 0.5 ? -180.0 : longitude(x - halfWidth);
        double east = halfWidth >= 0.5 ? Math.nextDown(180.0) : longitude(x + halfWidth);
        visibleRegion = new VisibleRegion(new LatLngBounds(
                new LatLng(latitude(y + halfHeight), west), new LatLng(latitude(y - halfHeight), east)));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    /**
     * The camera that shows the whole box in a map of this size: centred on it, zoomed in as far
     * as it still fits.
     */
    static CameraPosition fit(LatLngBounds bounds, int width, int height, float density) {
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double zoomX = Math.log(width / (256 * density * (east - west))) / Math.log(2);
        double zoomY = Math.log(height / (256 * density * (south - north))) / Math.log(2);
        LatLng centre = new LatLng(latitude((north + south) / 2), longitude((west + east) / 2));
        return new CameraPosition(centre, (float) Math.min(zoomX, zoomY), 0, 0);
    }

    private static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    private static double latitude(double y) {
        return 90.0 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
    }
}
