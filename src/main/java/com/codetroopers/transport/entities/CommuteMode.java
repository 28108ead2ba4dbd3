package com.codetroopers.transport.entities;

import com.codetroopers.transport.tours.R;

/**
 * The way a commute is made. Gson maps the server's "mode" text to a constant by its name, so an
 * unknown name gives null.
 */
public enum CommuteMode {
    WALK(R.drawable.ic_commute_walk, R.drawable.ic_commute_walk),
    BUS(R.drawable.ic_commute_bus, R.drawable.ic_commute_bus),
    TRAM(R.drawable.ic_commute_tram, R.drawable.ic_commute_tram);

    /**
     * Icon shown in the app lists.
     */
    public final int resId;
    /**
     * Icon shown on a watch notification.
     */
    public final int wearResId;

    CommuteMode(int resId, int wearResId) {
        this.resId = resId;
        this.wearResId = wearResId;
    }
}
