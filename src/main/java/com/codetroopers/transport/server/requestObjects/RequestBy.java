/*
 * Two-valued choice of whether an itinerary request is anchored on the arrival time or the
 * departure time.
 */
package com.codetroopers.transport.server.requestObjects;

public enum RequestBy {
	ARRIVAL,
	DEPARTURE
}
