/*
 * Dagger factory that builds a new GoogleAnalyticsProfiler on each get call, taking the Tracker
 * from its provider at that moment. The constructor is private, so instances come only from the
 * static create method.
 */
package com.codetroopers.transport.analytics;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAnalyticsProfiler_Factory implements Factory<GoogleAnalyticsProfiler> {
  private final Provider<Tracker> trackerProvider;

  private GoogleAnalyticsProfiler_Factory(Provider<Tracker> trackerProvider) {  
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override public GoogleAnalyticsProfiler get() {  
    return new GoogleAnalyticsProfiler(trackerProvider.get());
  }

  public static Factory<GoogleAnalyticsProfiler> create(Provider<Tracker> trackerProvider) {  
    return new GoogleAnalyticsProfiler_Factory(trackerProvider);
  }
}
