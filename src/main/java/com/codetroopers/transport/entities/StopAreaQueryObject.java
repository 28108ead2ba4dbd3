/*
 * Common accessors that let stop areas and travel stations be queried by id, coordinates or name.
 */
package com.codetroopers.transport.entities;

import android.support.annotation.Nullable;

public interface StopAreaQueryObject {

    @Nullable
    String getId();

    @Nullable
    Double getLatitude();

    @Nullable
    Double getLongitude();

    String getName();

}
