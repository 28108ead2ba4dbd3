/*
 * Reports how long each Retrofit request took to Google Analytics as a timing hit. beforeCall
 * keeps no per-request data, so afterCall receives null as beforeCallData and uses only the
 * elapsed time and the request info; the status code is not reported.
 */
package com.codetroopers.transport.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Profiler;

import timber.log.Timber;

@Singleton
public class GoogleAnalyticsProfiler implements Profiler {
    private final Tracker tracker;

    @Inject
    public GoogleAnalyticsProfiler(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public Object beforeCall() {
        return null;
    }

    @Override
    public void afterCall(RequestInformation requestInfo, long elapsedTime, int statusCode, Object beforeCallData) {
        Timber.d("Request informations %s %s %s", requestInfo.getBaseUrl(), requestInfo.getMethod(), requestInfo.getRelativePath());

        // Hits share one category and are told apart only by relative path, so requests with the
        // same path on different base URLs are counted together.
        tracker.send(new HitBuilders.TimingBuilder()
                .setCategory("API delay")
                .setValue(elapsedTime)
                .setVariable(requestInfo.getRelativePath())
                .setLabel(null)
                .build());
    }
}
