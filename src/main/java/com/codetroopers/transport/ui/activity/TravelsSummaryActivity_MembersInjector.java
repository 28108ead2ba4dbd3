/*
 * Fills the injectable fields of a TravelsSummaryActivity for Dagger. It first runs the
 * DefaultActivity injector for the inherited fields, then sets the REST service, the analytics
 * helper and the database service from their providers. The providers are fixed at construction
 * through create, and each injectMembers call asks every provider again.
 */
package com.codetroopers.transport.ui.activity;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelsSummaryActivity_MembersInjector implements MembersInjector<TravelsSummaryActivity> {
  private final MembersInjector<DefaultActivity> supertypeInjector;
  private final Provider<CTRestApiService> ctRestApiServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<DatabaseService> databaseServiceProvider;

  public TravelsSummaryActivity_MembersInjector(MembersInjector<DefaultActivity> supertypeInjector, Provider<CTRestApiService> ctRestApiServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<DatabaseService> databaseServiceProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctRestApiServiceProvider != null;
    this.ctRestApiServiceProvider = ctRestApiServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(TravelsSummaryActivity instance) {
    // Rejects a null activity before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set first, so DefaultActivity members are in place before the subclass
    // fields.
    supertypeInjector.injectMembers(instance);
    // Whether get returns a shared or a new instance depends on how the provider is bound.
    instance.ctRestApiService = ctRestApiServiceProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
    instance.databaseService = databaseServiceProvider.get();
  }

  public static MembersInjector<TravelsSummaryActivity> create(MembersInjector<DefaultActivity> supertypeInjector, Provider<CTRestApiService> ctRestApiServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<DatabaseService> databaseServiceProvider) {  
      return new TravelsSummaryActivity_MembersInjector(supertypeInjector, ctRestApiServiceProvider, analyticsUtilProvider, databaseServiceProvider);
  }
}
