/*
 * Once the API client connects, pushes the last known location into the location service and
 * starts periodic updates with its request and listener; a suspension is only logged.
 */
package com.codetroopers.transport.services;

import android.os.Bundle;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.GoogleApiClient;

import timber.log.Timber;

class GoogleLocationServiceConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

	private GoogleLocationService service;

	GoogleLocationServiceConnectionCallbacks(GoogleLocationService service) {
		this.service = service;
	}

	@Override
	public void onConnected(Bundle bundle) {
		// getLastLocation can return null, and updateLocation ignores that case.
		service.updateLocation(LocationServices.FusedLocationApi.getLastLocation(service.apiClient));
		LocationServices.FusedLocationApi.requestLocationUpdates(service.apiClient, service.locationRequest, service.locationListener);
	}

	@Override
	public void onConnectionSuspended(int i) {
		// Only logged; no reconnection is attempted here.
		Timber.d("Connection suspended : cause=%d", i);
	}

}
