// Stand-in for the Google Maps Android API (com.google.android.gms.maps): readies the maps library.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * The stand-in needs no setting up, so this always succeeds.
     */
    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
