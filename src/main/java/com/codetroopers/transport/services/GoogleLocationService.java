/*
 * Wraps the fused location provider. Connecting the API client, which happens only when location
 * permission is granted, leads to a connected callback that reports the last known location and
 * requests periodic updates. Every non-null fix from either source is stored and posted on the
 * event bus as MyLocationChangedEvent. The connection callbacks and the location listener reach
 * back into updateLocation and the package-private client, request and listener fields. disconnect
 * removes updates only while connected and then always disconnects the client.
 */
package com.codetroopers.transport.services;

import android.content.Context;
import android.location.Location;
import android.support.annotation.Nullable;

import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.events.MyLocationChangedEvent;
import com.codetroopers.transport.util.PermissionUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A wrapper around Google Playservice's FusedLocationProviderApi
 * Just keep a {@link GoogleLocationService} object anywhere in order to use
 */
@Singleton
public class GoogleLocationService {

	/**
	 * Package-private so the connection callbacks can start updates with them.
	 */
	final GoogleApiClient apiClient;
	final LocationRequest locationRequest;
	final LocationListener locationListener;
	private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
	private final CTBus bus;

	/**
	 * Null until the first non-null fix arrives.
	 */
	@Nullable
	private Location lastLocation;

	@Inject
	public GoogleLocationService(Context context, CTBus bus) {

		this.bus = bus;

		// The same callbacks object is registered in the builder, registered again in connect, and
		// unregistered in disconnect.
		connectionCallbacks = new GoogleLocationServiceConnectionCallbacks(this);
		locationListener = new GoogleLocationServiceLocationListener(this);

		apiClient = new GoogleApiClient.Builder(context)
				.addApi(LocationServices.API)
				.addConnectionCallbacks(connectionCallbacks)
				.addOnConnectionFailedListener(new GoogleLocationServiceConnectionFailedListener(this))
				.build();

		locationRequest = LocationRequest.create();

		// Use balanced power accuracy
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

		// Updates are wanted about every 60 s, but are accepted as often as every 30 s when other
		// apps request location.
		locationRequest.setInterval(60000L);

		locationRequest.setFastestInterval(30000L);
	}

	/**
	 * Null fixes, such as getLastLocation with no known position, are ignored, so lastLocation
	 * keeps its previous value and no event is posted.
	 */
	final void updateLocation(Location location) {
		if (location != null) {
			this.lastLocation = location;
			bus.post(new MyLocationChangedEvent(location));
		}
	}

	@Nullable
	public final Location getLastLocation() {
		return lastLocation;
	}

	public final void connect() {

		// Connect when user grant location permission
		if (PermissionUtils.hasLocationPermission(apiClient.getContext())) {
			apiClient.connect();
			apiClient.registerConnectionCallbacks(connectionCallbacks);
		}
	}

	public final void disconnect() {
		// Removing updates needs a connected client, hence the check, while disconnect is called
		// either way.
		if (apiClient.isConnected()) {
			apiClient.unregisterConnectionCallbacks(connectionCallbacks);
			LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
		}
		apiClient.disconnect();
	}

}
