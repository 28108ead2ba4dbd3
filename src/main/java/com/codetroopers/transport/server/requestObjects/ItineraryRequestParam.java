/*
 * Describes an itinerary query between two stop areas, adding departure and arrival endpoints to
 * the date and arrival/departure mode held by the parent class.
 */
package com.codetroopers.transport.server.requestObjects;

import com.codetroopers.transport.entities.StopAreaQueryObject;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import hirondelle.date4j.DateTime;

public class ItineraryRequestParam extends AbstractItineraryRequestParam {


	/**
	 * Start of the requested trip; may be null, which equals, hashCode and toString all tolerate.
	 */
	public StopAreaQueryObject departure;
	public StopAreaQueryObject arrival;

	public ItineraryRequestParam(StopAreaQueryObject departure, StopAreaQueryObject arrival, DateTime requestDateInUTC, RequestBy requestByArrivalOrDeparture) {

		super(requestDateInUTC, requestByArrivalOrDeparture);
		this.departure = departure;
		this.arrival = arrival;

	}

	/**
	 * Equality compares only departure and arrival with null-tolerant Objects.equal, so two
	 * requests for the same pair at different dates or in different RequestBy modes are equal; the
	 * getClass check keeps subclasses from ever equaling this class.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final ItineraryRequestParam other = (ItineraryRequestParam) o;
		return Objects.equal(departure, other.departure) &&
				Objects.equal(arrival, other.arrival);
	}

	/**
	 * Hashes the same two fields that equals compares, so equal requests always share a hash code.
	 */
	@Override public int hashCode() {
		return Objects.hashCode(departure, arrival);
	}

	/**
	 * Prints arrival before departure and leaves out the date and mode.
	 */
	@Override public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("arrival", arrival)
				.add("departure", departure)
				.toString();
	}
}
