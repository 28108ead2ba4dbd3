/*
 * Fills the four injected fields of TravelsDetailForScheduledTravelActivity. The constructor,
 * reached through create, keeps the DefaultActivity injector and one provider for each field.
 * injectMembers first runs the DefaultActivity injector for the inherited fields, then asks each
 * provider for a value in the order alerting, database, analytics, menu.
 */
package com.codetroopers.transport.ui.activity;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.MenuService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelsDetailForScheduledTravelActivity_MembersInjector implements MembersInjector<TravelsDetailForScheduledTravelActivity> {
  private final MembersInjector<DefaultActivity> supertypeInjector;
  private final Provider<AlertingService> alertingServiceProvider;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<MenuService> menuServiceProvider;

  public TravelsDetailForScheduledTravelActivity_MembersInjector(MembersInjector<DefaultActivity> supertypeInjector, Provider<AlertingService> alertingServiceProvider, Provider<DatabaseService> databaseServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<MenuService> menuServiceProvider) {  
    // These assertions run only when the JVM has assertions enabled; otherwise a null injector or
    // provider fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert alertingServiceProvider != null;
    this.alertingServiceProvider = alertingServiceProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert menuServiceProvider != null;
    this.menuServiceProvider = menuServiceProvider;
  }

  public static MembersInjector<TravelsDetailForScheduledTravelActivity> create(MembersInjector<DefaultActivity> supertypeInjector, Provider<AlertingService> alertingServiceProvider, Provider<DatabaseService> databaseServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<MenuService> menuServiceProvider) {  
      return new TravelsDetailForScheduledTravelActivity_MembersInjector(supertypeInjector, alertingServiceProvider, databaseServiceProvider, analyticsUtilProvider, menuServiceProvider);
  }

  @Override
  public final void injectMembers(TravelsDetailForScheduledTravelActivity instance) {  
    // A null activity is rejected before any injector or provider is called, so no field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);  
    // get() is called on every injection, so whether activities share one service instance depends
    // on how each provider is scoped.
    instance.alertingService = alertingServiceProvider.get();  
    instance.databaseService = databaseServiceProvider.get();  
    instance.analyticsUtil = analyticsUtilProvider.get();  
    instance.menuService = menuServiceProvider.get();  
  }
}
