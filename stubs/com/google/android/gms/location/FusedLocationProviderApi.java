// Stand-in for Google Play services location (com.google.android.gms.location): the fused provider, handing on to LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Fuses nothing itself: the last fix is the newest one LocationManager holds for any provider, and
 * updates come through the passive provider, which hears the fixes of every provider.
 */
public final class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> transports = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }

    /**
     * Updates reach the listener on the calling thread's looper (the main one if it has none), at
     * most once per fastest interval. A listener requested again replaces its earlier request.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener transport = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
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
        transports.put(listener, transport);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        locationManager(client).requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
                request.fastestInterval, 0f, transport, looper);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener transport = transports.remove(listener);
        if (transport != null) {
            locationManager(client).removeUpdates(transport);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
