// Stand-in for Google Analytics (com.google.android.gms.analytics): makes trackers; nothing is sent.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * The tracker's settings resource is not read: the stand-in's trackers only keep their hits.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /**
     * Activity reports only feed automatic screen tracking, which the stand-in does not do.
     */
    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
