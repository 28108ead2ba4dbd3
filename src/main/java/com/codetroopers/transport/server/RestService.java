/*
 * Declares the remote API for Retrofit: each method maps to one GET on a path under the endpoint
 * chosen by RestServiceFactory, with @Query arguments turned into query parameters. Methods that
 * return a value block the calling thread and give back the Gson-converted body. Methods taking a
 * Callback return at once and deliver the result or a RetrofitError to it.
 */
package com.codetroopers.transport.server;

import com.codetroopers.transport.entities.JVMalinRequestedCommuteMode;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.StopAreaRealTime;
import com.codetroopers.transport.entities.StopAreaSchedule;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.server.requestObjects.VersionResult;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Describes the HTTP queries to send to the remote API server. Each {GET}
 * annotated method correspond to an actual query.
 */
public interface RestService {

    /**
     * Both getServerStatus variants hit the same path; this one blocks and returns the body as a
     * String.
     */
    @GET("/status")
    String getServerStatus();

    @GET("/status")
    void getServerStatus(Callback<String> callback);

    /**
     * Takes no parameters; the callback receives the converted list of Line.
     */
    @GET("/disruption")
    void getDisruptions(Callback<List<Line>> cb);

    /**
     * If the given versions are lower than the server's one, the result will be not empty and contain
     * an up to date list of lines or stop.
     * If the server's version is the same or lower than the given ones, the given parameter list
     * will be empty or null.
     */
    @GET("/version")
    void getStopsAndLinesIfNeeded(@Query("lineVersion") int lineVersion, @Query("stopVersion") int stopVersion, Callback<VersionResult> cb);

    @GET("/travel/byArrivalWithCoords")
    Travel travelByArrival(@Query("fromId") String fromId,
                           @Query("fromLat") Double fromLat,
                           @Query("fromLng") Double fromLng,
                           @Query("toId") String toId,
                           @Query("toLat") Double toLat,
                           @Query("toLng") Double toLng,
                           @Query("arrivalDate") String arrivalDate,
                           @Query("requestedCommuteModeOptional") JVMalinRequestedCommuteMode requestedCommuteModeOptional
    );

    /**
     * Same parameters as travelByArrival, but on the plural path and returning a list of Travel
     * instead of one.
     */
    @GET("/travels/byArrivalWithCoords")
    List<Travel> travelsByArrival(@Query("fromId") String fromId,
                                  @Query("fromLat") Double fromLat,
                                  @Query("fromLng") Double fromLng,
                                  @Query("toId") String toId,
                                  @Query("toLat") Double toLat,
                                  @Query("toLng") Double toLng,
                                  @Query("arrivalDate") String arrivalDate,
                                  @Query("requestedCommuteModeOptional") JVMalinRequestedCommuteMode requestedCommuteModeOptional
    );

    /**
     * The departure variants name the date parameter departureDate rather than arrivalDate.
     */
    @GET("/travel/byDepartureWithCoords")
    Travel travelByDeparture(@Query("fromId") String fromId,
                             @Query("fromLat") Double fromLat,
                             @Query("fromLng") Double fromLng,
                             @Query("toId") String toId,
                             @Query("toLat") Double toLat,
                             @Query("toLng") Double toLng,
                             @Query("departureDate") String departureDate,
                             @Query("requestedCommuteModeOptional") JVMalinRequestedCommuteMode requestedCommuteModeOptional
    );

    @GET("/travels/byDepartureWithCoords")
    List<Travel> travelsByDeparture(@Query("fromId") String fromId,
                                    @Query("fromLat") Double fromLat,
                                    @Query("fromLng") Double fromLng,
                                    @Query("toId") String toId,
                                    @Query("toLat") Double toLat,
                                    @Query("toLng") Double toLng,
                                    @Query("departureDate") String departureDate,
                                    @Query("requestedCommuteModeOptional") JVMalinRequestedCommuteMode requestedCommuteModeOptional
    );

    /**
     * Two overloads share the name realTime; the second adds routeId and targets a different path.
     */
    @GET("/realtime/byStop")
    List<StopAreaRealTime> realTime(@Query("stopId") String stopId);

    @GET("/realtime/byStopAndRoute")
    List<StopAreaRealTime> realTime(@Query("stopId") String stopId, @Query("routeId") String routeId);

    @GET("/schedule")
    List<StopAreaSchedule> nextSchedules(@Query("stopId") String stopId);

}
