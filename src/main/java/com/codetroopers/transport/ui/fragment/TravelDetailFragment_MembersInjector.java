/*
 * Fills the injected fields of a TravelDetailFragment. It keeps an injector for BaseFragment and
 * one provider per service field; the constructor and create only store them. injectMembers lets
 * the base injector fill inherited members, then assigns each of the five fields from its
 * provider's get().
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.MenuService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelDetailFragment_MembersInjector implements MembersInjector<TravelDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AlertingService> alertingServiceProvider;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<CTBus> busProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<MenuService> menuServiceProvider;

  public TravelDetailFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AlertingService> alertingServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CTBus> busProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider,
      Provider<MenuService> menuServiceProvider) {  
    // These checks run only when assertions are enabled; otherwise a null argument is stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert alertingServiceProvider != null;
    this.alertingServiceProvider = alertingServiceProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert menuServiceProvider != null;
    this.menuServiceProvider = menuServiceProvider;
  }

  /**
   * Static factory that forwards all six arguments to the constructor in the same order.
   */
  public static MembersInjector<TravelDetailFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<AlertingService> alertingServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CTBus> busProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider,
      Provider<MenuService> menuServiceProvider) {  
    return new TravelDetailFragment_MembersInjector(
        supertypeInjector, alertingServiceProvider, databaseServiceProvider, busProvider, analyticsUtilProvider, menuServiceProvider);
  }

  @Override
  public final void injectMembers(TravelDetailFragment instance) {
    // A null fragment is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members come first, so inherited fields are already set when the subclass fields are
    // assigned.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked once per injectMembers call, in the order of these assignments.
    instance.alertingService = alertingServiceProvider.get();
    instance.databaseService = databaseServiceProvider.get();
    instance.bus = busProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
    instance.menuService = menuServiceProvider.get();
  }
}
