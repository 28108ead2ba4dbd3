/*
 * Sits between callers and the Retrofit RestService. Asynchronous calls are forwarded with the
 * caller's callback untouched. The synchronous itinerary calls build query values from the
 * request, block for the response, and then rewrite every station date string in place to the
 * user's time zone before returning. The commute mode for itinerary queries is read from
 * SettingsUtils at call time, so a settings change applies to the next request. Request dates are
 * sent formatted with DATE_PATTERN.
 */
package com.codetroopers.transport.server;

import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.StopAreaRealTime;
import com.codetroopers.transport.entities.StopAreaSchedule;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.entities.TravelsResult;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.server.requestObjects.RequestBy;
import com.codetroopers.transport.server.requestObjects.VersionResult;
import com.codetroopers.transport.util.SettingsUtils;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import retrofit.Callback;

import timber.log.Timber;

/**
 * Wraps the {RestService} in order to provide an abstraction and a simple way of building
 * queries with the HTTP factory.
 * <p/>
 * Queries can be synchronous or asynchronous depending on the type of the desired callback :
 * synchronous methods will simply return the converted objects (POJOs) whereas asynchronous ones
 * will run a {Callback}.
 */
public class CTRestApiService {

    // Date format used to serialize request dates
    public static final String DATE_PATTERN = "YYYY-MM-DDThh:mm:00.000Z";
    private final RestService restService;
    private final SettingsUtils settingsUtils;

    public CTRestApiService(RestService restService, SettingsUtils settingsUtils) {
        this.restService = restService;
        this.settingsUtils = settingsUtils;
    }

    /**
     * Converts the date strings of the travel and its commutes to the user's time zone.
     */
    private Travel udpateStringDateFieldsToUserTimeZone(Travel travel) {
        travel.startStation.updateDateStringToUserTimeZone();
        travel.arrivalStation.updateDateStringToUserTimeZone();
        // Lists.transform is a lazy view, and ImmutableList.copyOf walks it once, so each
        // commute's from and to are converted exactly here and the stored list can no longer be
        // modified. A null commutes list fails at this point.
        travel.commutes = ImmutableList.copyOf(Lists.transform(travel.commutes, new Function<Travel.Commute, Travel.Commute>() {
            @Override
            public Travel.Commute apply(Travel.Commute commute) {
                commute.from.updateDateStringToUserTimeZone();
                commute.to.updateDateStringToUserTimeZone();
                return commute;
            }
        }));
        return travel;
    }

    /**
     * Converts the date strings of every travel to the user's time zone.
     */
    private TravelsResult udpateStringDateFieldsToUserTimeZone(List<Travel> travels) {
        // The transformed list is lazy, so the conversion runs whenever TravelsResult.parse reads
        // an element. Reading the same element twice runs updateDateStringToUserTimeZone on it
        // twice.
        return TravelsResult.parse(Lists.transform(travels, new Function<Travel, Travel>() {
            @Override
            public Travel apply(Travel travel) {
                return udpateStringDateFieldsToUserTimeZone(travel);
            }
        }));
    }

    public void disruptions(Callback<List<Line>> callback) {
        restService.getDisruptions(callback);
    }

    public TravelsResult getItineraries(ItineraryRequestParam param) {
        List<Travel> travels;
        // Only RequestBy.DEPARTURE takes the departure endpoint; any other value, null included,
        // queries by arrival with the same requestDateInUTC.
        if (param.requestByArrivalOrDeparture == RequestBy.DEPARTURE) {
            Timber.d("request : travelsByDeparture");
            travels = restService.travelsByDeparture(param.departure.getId(),
                    param.departure.getLatitude(),
                    param.departure.getLongitude(),
                    param.arrival.getId(),
                    param.arrival.getLatitude(),
                    param.arrival.getLongitude(),
                    param.requestDateInUTC.format(DATE_PATTERN),
                    settingsUtils.getCommuteMode());
        } else {
            Timber.d("request : travelsByArrival");
            travels = restService.travelsByArrival(param.departure.getId(),
                    param.departure.getLatitude(),
                    param.departure.getLongitude(),
                    param.arrival.getId(),
                    param.arrival.getLatitude(),
                    param.arrival.getLongitude(),
                    param.requestDateInUTC.format(DATE_PATTERN),
                    settingsUtils.getCommuteMode()
            );
        }


        return udpateStringDateFieldsToUserTimeZone(travels);

    }

    public Travel getItinerary(Travel travel) {
        Timber.d("request : getItinerary");
        final Travel result;

        // A non-null arrival date selects the by-arrival query; otherwise
        // startStation.dateTimeInUTC must be set, or format throws a NullPointerException.
        // Coordinates are passed as null, which Retrofit leaves out of the query, so the server
        // matches on stop area ids only.
        if (travel.arrivalStation.dateTimeInUTC != null) {
            result = restService.travelByArrival(
                    travel.startStation.stopAreaId,
                    null,
                    null,
                    travel.arrivalStation.stopAreaId,
                    null,
                    null,
                    travel.arrivalStation.dateTimeInUTC.format(DATE_PATTERN),
                    settingsUtils.getCommuteMode());
        } else {
            result = restService.travelByDeparture(
                    travel.startStation.stopAreaId,
                    null,
                    null,
                    travel.arrivalStation.stopAreaId,
                    null,
                    null,
                    travel.startStation.dateTimeInUTC.format(DATE_PATTERN),
                    settingsUtils.getCommuteMode());
        }

        // The single returned travel is converted in place, and the same object is returned.
        return udpateStringDateFieldsToUserTimeZone(result);
    }

    public String getServerStatus() {
        return restService.getServerStatus();
    }

    public List<StopAreaSchedule> nextSchedules(final String stopId) {
        return restService.nextSchedules(stopId);
    }

    public List<StopAreaRealTime> realTime(final String stopId) {
        return restService.realTime(stopId);
    }

    public List<StopAreaRealTime> realTime(final String stopId, final String routeId) {
        return restService.realTime(stopId, routeId);
    }

    public void updateStopsAndLinesIfNeeded(int line, int stop, Callback<VersionResult> callback) {
        restService.getStopsAndLinesIfNeeded(line, stop, callback);
    }
}
