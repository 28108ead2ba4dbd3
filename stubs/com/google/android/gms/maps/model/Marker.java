// Stand-in for the Google Maps Android API (com.google.android.gms.maps.model): a marker on the map.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * Made by GoogleMap.addMarker; remove() takes it out of the map's markers.
 */
public final class Marker {

    private final Collection<Marker> layer;
    private LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private boolean visible;

    public Marker(MarkerOptions options, Collection<Marker> layer) {
        this.layer = layer;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        layer.remove(this);
    }
}
