package com.codetroopers.transport.events;

import android.location.Location;

/**
 * Fired when a location change is detected.
 */
public class MyLocationChangedEvent {
    private final Location location;

    /**
     * Keeps the given Location as is. No copy is made.
     */
    public MyLocationChangedEvent(Location location) {
        this.location = location;
    }

    public final Location getLocation() {
        return location;
    }
}
