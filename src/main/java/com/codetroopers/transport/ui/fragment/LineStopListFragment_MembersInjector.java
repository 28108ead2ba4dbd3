/*
 * Fills the database service and analytics fields of a LineStopListFragment. The BaseFragment
 * injector runs first on the same instance, then each field is set with a get() from its provider.
 * LineStopListFragment calls this from onCreateView before it queries the database.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineStopListFragment_MembersInjector implements MembersInjector<LineStopListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public LineStopListFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    // These asserts take effect only with assertions enabled. Otherwise a null provider is stored
    // as it is and surfaces later as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  /**
   * Static factory that takes the same three arguments, in the same order, as the constructor.
   */
  public static MembersInjector<LineStopListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    return new LineStopListFragment_MembersInjector(supertypeInjector, databaseServiceProvider, analyticsUtilProvider);
  }

  @Override
  public final void injectMembers(LineStopListFragment instance) {
    // A null fragment is rejected before any injection work happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the two subclass fields below.
    supertypeInjector.injectMembers(instance);
    instance.databaseService = databaseServiceProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
  }
}
