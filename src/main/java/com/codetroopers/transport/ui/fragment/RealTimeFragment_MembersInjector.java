/*
 * Injects a RealTimeFragment by running the BaseFragment injector on it and then setting
 * databaseService, ctRestApiService and analyticsUtil from three providers, in that order. Every
 * injectMembers call asks each provider for a value again, so whether fragments share an object
 * depends on the providers passed in.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealTimeFragment_MembersInjector implements MembersInjector<RealTimeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<CTRestApiService> ctRestApiServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public RealTimeFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CTRestApiService> ctRestApiServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    // Each provider is checked by an assert just before it is stored; with assertions disabled a
    // null is stored and fails only when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert ctRestApiServiceProvider != null;
    this.ctRestApiServiceProvider = ctRestApiServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  @Override
  public final void injectMembers(RealTimeFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.databaseService = databaseServiceProvider.get();
    instance.ctRestApiService = ctRestApiServiceProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
  }

  /**
   * Takes the same four arguments, in the same order, as the constructor it calls.
   */
  public static MembersInjector<RealTimeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CTRestApiService> ctRestApiServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    return new RealTimeFragment_MembersInjector(
      supertypeInjector, databaseServiceProvider, ctRestApiServiceProvider, analyticsUtilProvider);
  }
}
