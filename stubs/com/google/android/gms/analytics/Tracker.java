// Stand-in for Google Analytics (com.google.android.gms.analytics): logs the hits it is given; nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String screenName;

    Tracker() {
    }

    /**
     * Set on every later hit, under the real key "&cd".
     */
    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        Log.d("Tracker", "hit " + hit);
    }
}
