// Stand-in for the Google Maps Android API (com.google.android.gms.maps): a map that keeps what is added and fires the listeners set on it.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: its MapView is one flat colour. It keeps the markers and polylines added (tests
 * read them back with getMarkers and getPolylines), moves the camera at once, animations included,
 * and fires the listeners that are set; tests tap with the perform... methods. The map loads once
 * its view has a size: it then reports the current camera and runs the map-loaded callback, and
 * reports every later camera change. The my-location layer follows android.location.LocationManager
 * and invents no position.
 */
public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private boolean loaded;

    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapLoadedCallback mapLoadedCallback;

    private boolean myLocationEnabled;
    private boolean followingLocation;
    private Location myLocation;

    private final android.location.LocationListener myLocationTransport = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            showMyLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable showLastFix = new Runnable() {
        @Override
        public void run() {
            LocationManager manager = locationManager();
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
            if (newest != null) {
                showMyLocation(newest);
            }
        }
    };

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        CameraPosition next = update.apply(camera, width(), height(), metrics.density);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = zoom == next.zoom ? next : new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (loaded && cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * Nothing is drawn, so the camera goes straight to the end of the animation.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Without a location permission the layer shows no position. Turning it on again once the
     * permission is granted starts it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && !followingLocation && hasLocationPermission()) {
            followingLocation = true;
            locationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f,
                    myLocationTransport, Looper.getMainLooper());
            handler.post(showLastFix);
        } else if (!enabled) {
            if (followingLocation) {
                followingLocation = false;
                locationManager().removeUpdates(myLocationTransport);
                handler.removeCallbacks(showLastFix);
            }
            myLocation = null;
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * The plain view takes no taps of its own: only markers are tapped, through performMarkerClick.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /**
     * Runs once, when the map has loaded, or after the next drawing if it has already loaded.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (loaded && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        } else {
            mapLoadedCallback = callback;
        }
    }

    /**
     * A tap on a marker the map shows. Unless the listener consumes it, the camera centres on the
     * marker.
     */
    public void performMarkerClick(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) {
            return;
        }
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom));
        }
    }

    /**
     * Called by the view once it has a size.
     */
    void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        OnMapLoadedCallback callback = mapLoadedCallback;
        mapLoadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    private void showMyLocation(Location location) {
        myLocation = location;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    private boolean hasLocationPermission() {
        Context context = view.getContext();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private LocationManager locationManager() {
        return (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    // Before layout the map takes the screen's size.
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }
}
