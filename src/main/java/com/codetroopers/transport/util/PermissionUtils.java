/*
 * Wraps the fine location permission check and request in the support library's compat calls; a
 * caller tests lacksLocationPermission, then requests with a code of its own so it can match the
 * answer when it comes back.
 */
package com.codetroopers.transport.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The location permission is the fine one; the request results are delivered to the activity.
 */
public class PermissionUtils {

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean lacksLocationPermission(Context context) {
        return !hasLocationPermission(context);
    }

    /**
     * Asks for the fine permission alone; the request code is handed back unchanged with the
     * result.
     */
    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }
}
