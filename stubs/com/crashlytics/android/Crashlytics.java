// Stand-in for com.crashlytics.android.Crashlytics: writes the logs and non-fatal errors it is given to logcat; nothing is sent.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? TAG : tag, msg == null ? "" : msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
