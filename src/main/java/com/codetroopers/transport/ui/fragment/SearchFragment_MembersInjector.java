/*
 * Sets up a SearchFragment's dependencies: the BaseFragment injector runs first, then bus,
 * analyticsUtil and databaseService are taken from their providers and written straight into the
 * fragment's fields, which therefore must stay visible to this package. A null fragment throws
 * NullPointerException before anything is written.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CTBus> busProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<DatabaseService> databaseServiceProvider;

  /**
   * The three providers differ only by type and position here, and create passes them through
   * unchanged in this same order.
   */
  public SearchFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<CTBus> busProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider,
      Provider<DatabaseService> databaseServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the subclass ones, so BaseFragment's injected fields are
    // already in place when bus is set.
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
    instance.databaseService = databaseServiceProvider.get();
  }

  public static MembersInjector<SearchFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CTBus> busProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider,
      Provider<DatabaseService> databaseServiceProvider) {  
    return new SearchFragment_MembersInjector(
      supertypeInjector, busProvider, analyticsUtilProvider, databaseServiceProvider);
  }
}
