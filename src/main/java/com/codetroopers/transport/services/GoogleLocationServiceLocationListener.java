/*
 * Forwards each fused-provider location fix to the location service's updateLocation, which stores
 * it and broadcasts it.
 */
package com.codetroopers.transport.services;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

class GoogleLocationServiceLocationListener implements LocationListener {

	private GoogleLocationService service;

	GoogleLocationServiceLocationListener(GoogleLocationService service) {
		this.service = service;
	}

	@Override
	public void onLocationChanged(Location location) {
		service.updateLocation(location);
	}

}
