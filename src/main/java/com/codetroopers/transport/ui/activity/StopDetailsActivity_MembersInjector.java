/*
 * Fills the four injected fields of a StopDetailsActivity from providers. create builds the
 * injector; injectMembers first runs the DefaultActivity injector on the same instance, then asks
 * each provider for a value and assigns it. StopDetailsActivity.onCreate calls
 * Application.injector().inject(this) before it reads these fields.
 */
package com.codetroopers.transport.ui.activity;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopDetailsActivity_MembersInjector implements MembersInjector<StopDetailsActivity> {
  public StopDetailsActivity_MembersInjector(MembersInjector<DefaultActivity> supertypeInjector, Provider<DatabaseService> databaseServiceProvider, Provider<CTRestApiService> ctRestApiServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<CTBus> busProvider) {  
    // These null checks are Java asserts and run only when assertions are enabled; otherwise a
    // null provider surfaces as a NullPointerException at its get() call in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert ctRestApiServiceProvider != null;
    this.ctRestApiServiceProvider = ctRestApiServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(StopDetailsActivity instance) {  
    // A null target throws at once, with a clear message, instead of failing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first. Each provider's get() is called once per injection,
    // so whether instances are shared depends on how each provider is scoped.
    supertypeInjector.injectMembers(instance);
    instance.databaseService = databaseServiceProvider.get();
    instance.ctRestApiService = ctRestApiServiceProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
    instance.bus = busProvider.get();
  }

  private final MembersInjector<DefaultActivity> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<CTRestApiService> ctRestApiServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<CTBus> busProvider;

  public static MembersInjector<StopDetailsActivity> create(MembersInjector<DefaultActivity> supertypeInjector, Provider<DatabaseService> databaseServiceProvider, Provider<CTRestApiService> ctRestApiServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<CTBus> busProvider)  {      return new StopDetailsActivity_MembersInjector(supertypeInjector, databaseServiceProvider, ctRestApiServiceProvider, analyticsUtilProvider, busProvider);  }
}
