/*
 * Dagger factory for AnalyticsModule.provideTracker; each get call asks the GoogleAnalytics
 * provider for its instance, so the chain from Context down to Tracker is resolved when get runs.
 */
package com.codetroopers.transport.application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  public AnalyticsModule_ProvideTrackerFactory(AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    assert googleAnalyticsProvider != null;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
  }

  @Override public Tracker get() {  
    Tracker result = module.provideTracker(googleAnalyticsProvider.get());
    // A non-null result is what lets AnalyticsUtil.trackScreen use the tracker directly without
    // testing it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Tracker> create(AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider) {  
    return new AnalyticsModule_ProvideTrackerFactory(module, googleAnalyticsProvider);
  }
}
