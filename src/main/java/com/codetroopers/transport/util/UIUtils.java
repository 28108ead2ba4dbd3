/*
 * Reads the app's own package info on every call and picks one field from it, falling back to an
 * empty name or a code of 0 when the package manager can't find the package.
 */
package com.codetroopers.transport.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import timber.log.Timber;

/**
 * The version name and code of the installed app, as its manifest gives them.
 */
public class UIUtils {

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /**
     * Flag 0 asks for no extra data; the failure is logged and turned into null for the callers'
     * fallbacks.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Package info not found");
            return null;
        }
    }
}
