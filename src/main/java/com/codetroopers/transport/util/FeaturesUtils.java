package com.codetroopers.transport.util;

import android.content.Context;

import com.codetroopers.transport.tours.R;

/**
 * Features switched on or off at build time by boolean resources.
 */
public class FeaturesUtils {

    public static boolean isRealTimeEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.real_time_enabled);
    }

    public static boolean isDisruptionsEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.disruptions_enabled);
    }
}
