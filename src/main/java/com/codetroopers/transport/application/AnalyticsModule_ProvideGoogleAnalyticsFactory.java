/*
 * Dagger factory that wraps AnalyticsModule.provideGoogleAnalytics: each get call pulls the
 * Context from its provider, calls the module and rejects a null result.
 */
package com.codetroopers.transport.application;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;
  private final Provider<Context> appContextProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsFactory(AnalyticsModule module, Provider<Context> appContextProvider) {  
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override public GoogleAnalytics get() {  
    GoogleAnalytics result = module.provideGoogleAnalytics(appContextProvider.get());
    // A null here turns into a NullPointerException at injection time, so a missing
    // GoogleAnalytics is not passed on to provideTracker, which would dereference it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GoogleAnalytics> create(AnalyticsModule module, Provider<Context> appContextProvider) {  
    return new AnalyticsModule_ProvideGoogleAnalyticsFactory(module, appContextProvider);
  }
}
