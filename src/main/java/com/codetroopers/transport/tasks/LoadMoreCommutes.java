/*
 * Fetches more itineraries before or after the travels already listed, in the background, and
 * hands the result to a subclass hook. doInBackground asks prepareRequestParamForOtherCommutes for
 * a request. In this class that method returns null, so nothing is fetched; subclasses build the
 * request with the before/after helpers, which move the request time one minute past a given
 * travel. When loading earlier travels, onPostExecute removes results already present in
 * resultTravels and raises the past-limit flag, then calls the three-argument onPostExecute.
 * relaunch builds a new task from the same fields so the load can run again.
 */
package com.codetroopers.transport.tasks;

import android.app.Application;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.entities.TravelsResult;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.server.requestObjects.RequestBy;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.view.ErrorView;
import com.codetroopers.transport.util.CollectionUtils;
import com.google.common.collect.Lists;

import hirondelle.date4j.DateTime;

import java.util.List;

import javax.inject.Inject;

public class LoadMoreCommutes extends ExceptionAsyncTask<Void, Void, TravelsResult> {
    /**
     * The object to query the REST API
     */
    @Inject
    CTRestApiService ctRestApiService;

    /**
     * Access to the local database
     */
    @Inject
    DatabaseService databaseService;
    /**
     * Base request to reuse, possibly null, in which case prepareRequestParam builds one from a
     * travel's stations; when non-null, each preparation changes this same object in place.
     */
    private ItineraryRequestParam requestParam;
    /**
     * True when loading earlier travels; only then are duplicates checked and the past-limit flag
     * able to stop the fetch.
     */
    protected final boolean beforeCommutes;

    /**
     * Travels already shown; new results are matched against them with contains, so matching
     * follows Travel's equals.
     */
    private final List<Travel> resultTravels;
    private final boolean maxPastTravelsAlreadyReached;

    public LoadMoreCommutes(Application application,
                            @Nullable final FrameLayout content,
                            final ErrorView errorView,
                            final ItineraryRequestParam requestParam,
                            final boolean beforeCommutes, final List<Travel> resultTravels, final boolean maxPastTravelsAlreadyReached) {
        super(application, content, errorView, R.string.loading_commute);
        this.resultTravels = resultTravels;
        this.maxPastTravelsAlreadyReached = maxPastTravelsAlreadyReached;
        this.requestParam = requestParam;
        this.beforeCommutes = beforeCommutes;
    }

    /**
     * Either builds a new request from the travel's start and arrival stations, or overwrites only
     * the time and arrival/departure mode of the given one and returns that same instance; the
     * travel is read only in the first case.
     */
    private ItineraryRequestParam prepareRequestParam(ItineraryRequestParam itineraryRequestParam, Travel travel, DateTime requestDateTime, RequestBy requestBy) {
        // Create the request object if empty
        if (itineraryRequestParam == null) {
            itineraryRequestParam = new ItineraryRequestParam(
                    travel.startStation,
                    travel.arrivalStation,
                    requestDateTime,
                    requestBy);
        } else {
            //otherwise override requests settings with new values
            itineraryRequestParam.requestDateInUTC = requestDateTime;
            itineraryRequestParam.requestByArrivalOrDeparture = requestBy;
        }

        return itineraryRequestParam;
    }

    @Override
    protected TravelsResult doInBackground() {
        TravelsResult travelsResult = null;

        // The fetch is skipped only when loading earlier travels after the past limit was already
        // reached; with beforeCommutes false it always proceeds, whatever the flag.
        if (!beforeCommutes || !maxPastTravelsAlreadyReached) {
            ItineraryRequestParam requestParamToExecute = prepareRequestParamForOtherCommutes(requestParam);
            if (requestParamToExecute != null) {
                travelsResult = ctRestApiService.getItineraries(requestParamToExecute);
            }
        }

        return travelsResult;
    }

    @Override
    protected final void onPostExecute(Exception e, @Nullable final TravelsResult result) {
        // A local copy, so the final field keeps its constructed value, which relaunch reuses.
        boolean maxPastTravelsAlreadyReached = this.maxPastTravelsAlreadyReached;
        if (result != null && CollectionUtils.isNotEmpty(result.travels)) {
            final List<Travel> duplicateTravel = Lists.newArrayList();
            for (final Travel travel : result.travels) {
                // Example: shown travels A and B and a reply of X and A give duplicates [A], set
                // the flag and leave result.travels as [X]. Loads of later travels never collect
                // duplicates.
                if (beforeCommutes && resultTravels.contains(travel)) {
                    duplicateTravel.add(travel);
                }
            }
            if (CollectionUtils.isNotEmpty(duplicateTravel)) {
                maxPastTravelsAlreadyReached = true;
                result.travels.removeAll(duplicateTravel);
            }
        }
        // Called on every completion; result may be null, for example when no request was built.
        onPostExecute(e, result, maxPastTravelsAlreadyReached);
    }

    /**
     * Empty hook for subclasses, which receive the flag as adjusted above.
     */
    protected void onPostExecute(final Exception e, @Nullable final TravelsResult result, final boolean maxPastTravelsAlreadyReached) {

    }

    /**
     * @return an instance of {@link ItineraryRequestParam} used to search for future travels
     */
    protected ItineraryRequestParam prepareRequestParamAfterThisTravel(ItineraryRequestParam itineraryRequestParam, Travel travel) {
        // request from one minute after this travel's departure
        final DateTime requestDateMinutePlusOne = travel.startStation.dateTimeInUTC.plus(0, 0, 0, 0, 1, 0, 0, DateTime.DayOverflow.Spillover);
        // For a departure at 08:15 this asks for departures from 08:16 on.
        return prepareRequestParam(itineraryRequestParam, travel, requestDateMinutePlusOne, RequestBy.DEPARTURE);
    }

    /**
     * @return an instance of {@link ItineraryRequestParam} used to search for earlier travels
     */
    protected ItineraryRequestParam prepareRequestParamBeforeThisTravel(ItineraryRequestParam itineraryRequestParam, Travel travel) {
        // request arrivals up to one minute before this travel's arrival
        final DateTime requestDateMinusOne = travel.arrivalStation.dateTimeInUTC.minus(0, 0, 0, 0, 1, 0, 0, DateTime.DayOverflow.Spillover);
        // For an arrival at 09:40 this asks for trips arriving by 09:39.
        return prepareRequestParam(itineraryRequestParam, travel, requestDateMinusOne, RequestBy.ARRIVAL);
    }

    /**
     * @return an instance of {@link ItineraryRequestParam} used to search for other travels
     */
    protected ItineraryRequestParam prepareRequestParamForOtherCommutes(ItineraryRequestParam itineraryRequestParam) {
        // Returning null makes doInBackground skip the request and return null; subclasses choose
        // one of the helpers above.
        return null;
    }

    @Override
    public void relaunch(final Application application, final FrameLayout content, final ErrorView errorView) {
        // Builds a new task with the same state and parameters, since one task cannot be executed
        // twice. Subclasses build one of their own kind.
        new LoadMoreCommutes(application, content, errorView, requestParam, beforeCommutes, resultTravels, maxPastTravelsAlreadyReached).execute(getParams());
    }
}
