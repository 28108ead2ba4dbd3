/*
 * Carries a selected stop's type, area, display name and optional location; every public
 * constructor chains to the private one, which is the only place the public fields are set.
 */
package com.codetroopers.transport.events;

import android.location.Location;

import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.util.StopType;

/**
 * Fired when the user selected a stop.
 */
public class SelectedStopEvent {
    public StopType stopType;
    public StopArea stopArea;
    public Location location;
    public CharSequence stopName;

    public SelectedStopEvent(StopType stopType, StopArea stopArea) {
        // The display name defaults to the area's own stopName, or null when no area is given; the
        // location stays null.
        this(stopType, stopArea, stopArea != null ? stopArea.stopName : null, null);
    }

    /**
     * Constructor used when the selected Stop Area comes with a location
     */
    public SelectedStopEvent(StopType stopType, StopArea stopArea, Location location) {
        this(stopType, stopArea, stopArea != null ? stopArea.stopName : null, location);
    }

    /**
     * Here the caller's name wins over stopArea.stopName, and stopArea may be null while a name is
     * still carried.
     */
    public SelectedStopEvent(StopType stopType, StopArea stopArea, CharSequence stopName) {
        this(stopType, stopArea, stopName, null);
    }

    private SelectedStopEvent(StopType stopType, StopArea stopArea, CharSequence stopName, Location location) {
        this.stopType = stopType;
        this.stopArea = stopArea;
        this.stopName = stopName;
        this.location = location;
    }
}
