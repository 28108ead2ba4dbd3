/*
 * Dagger factory for AnalyticsModule.provideTransportAnalyticsUtil. Each get call resolves the
 * DatabaseService provider and then the Tracker provider and passes both to the module. The
 * constructor asserts that the module and both providers are non-null, and these checks only run
 * when Java assertions are enabled.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTransportAnalyticsUtilFactory implements Factory<TransportAnalyticsUtil> {
  private final AnalyticsModule module;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<Tracker> trackerProvider;

  public AnalyticsModule_ProvideTransportAnalyticsUtilFactory(AnalyticsModule module, Provider<DatabaseService> databaseServiceProvider, Provider<Tracker> trackerProvider) {  
    assert module != null;
    this.module = module;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override public TransportAnalyticsUtil get() {  
    // The module wraps both values in a new TransportAnalyticsUtil, which from then on reads the
    // stop version through this DatabaseService each time it sends an event.
    TransportAnalyticsUtil result = module.provideTransportAnalyticsUtil(databaseServiceProvider.get(), trackerProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<TransportAnalyticsUtil> create(AnalyticsModule module, Provider<DatabaseService> databaseServiceProvider, Provider<Tracker> trackerProvider) {  
    return new AnalyticsModule_ProvideTransportAnalyticsUtilFactory(module, databaseServiceProvider, trackerProvider);
  }
}
