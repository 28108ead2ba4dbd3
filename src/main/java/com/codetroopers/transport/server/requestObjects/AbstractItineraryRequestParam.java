package com.codetroopers.transport.server.requestObjects;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

/**
 * Base for itinerary queries. It holds the request time and whether that time is a departure or an
 * arrival time.
 */
public abstract class AbstractItineraryRequestParam implements Serializable {

	/* Date de la requête (en UTC) */
	public DateTime requestDateInUTC;  //la date est utc

	/* Si la requête doit s'effectuer en fonction de l'heure d'arrivée ou de l'heure de départ */
	public RequestBy requestByArrivalOrDeparture;

	public AbstractItineraryRequestParam(DateTime requestDateInUTC, RequestBy requestByArrivalOrDeparture) {

		this.requestDateInUTC = requestDateInUTC;
		this.requestByArrivalOrDeparture = requestByArrivalOrDeparture;

	}

}
