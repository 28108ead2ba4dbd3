/*
 * Background task that fetches a travel's itinerary through the service's REST client and, on
 * success, schedules an alert for the returned travel.
 */
package com.codetroopers.transport.services;

import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.entities.Travel;

import timber.log.Timber;

class AlertingServiceTravelDetailsAsyncTask extends AsyncTaskListenable {

	private AlertingService service;

	AlertingServiceTravelDetailsAsyncTask(AlertingService service) {
		this.service = service;
	}

	@Override
	protected Object getResults(Object[] objects) {
		// Only the first parameter is read, and it must be the Travel passed to execute.
		Travel travel = (Travel) objects[0];
		return service.restApiService.getItinerary(travel);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The fetched result is cast back to Travel before the parent's post-execute handling
		// runs.
		Travel travel = (Travel) result;
		super.onPostExecute(travel);
		// No alert is set when the itinerary could not be fetched.
		if (getError() != null) {
			Timber.e(getError(), "Error while loading the next travel");
		} else {
			service.scheduleAlert(travel);
		}

	}

}
