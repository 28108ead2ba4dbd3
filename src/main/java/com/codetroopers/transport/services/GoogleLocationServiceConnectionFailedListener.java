/*
 * Logs a failed connection of the location API client; the constructor takes the location service
 * but keeps nothing, and no retry or resolution is attempted.
 */
package com.codetroopers.transport.services;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import timber.log.Timber;

class GoogleLocationServiceConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

	GoogleLocationServiceConnectionFailedListener(GoogleLocationService service) {}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Timber.d("Connection failed : connectionResult=%s", connectionResult.toString());
	}

}
