/*
 * Wraps trackEvent with fixed category and action strings for three app actions, so each event
 * carries the stop version value that AnalyticsUtil attaches.
 */
package com.codetroopers.transport.analytics;

import com.codetroopers.transport.database.DatabaseService;
import com.google.android.gms.analytics.Tracker;

public class TransportAnalyticsUtil extends AnalyticsUtil {
	public TransportAnalyticsUtil(DatabaseService databaseService, Tracker tracker) {
		super(databaseService, tracker);
	}

	public final void trackStopDetailView() {
		this.trackEvent("Map", "Détail d'un arret", "");
	}

	public final void trackReturnTripSearch(String destination, String origin) {
		// The label puts origin first: origin "A" and destination "B" give "A to B", even though
		// the parameters arrive destination first.
		this.trackEvent("Itinéraire", "Recherche trajet retour", String.format("%s to %s", origin, destination));
	}

	public final void trackFavoriteToggle(boolean add) {
		this.trackEvent("Favoris", add ? "Favorite added" : "Favorite removed", "");
	}
}
