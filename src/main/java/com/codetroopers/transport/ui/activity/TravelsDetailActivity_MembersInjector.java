/*
 * Fills the injected field of TravelsDetailActivity: the DefaultActivity injector runs first for
 * the inherited fields, then analyticsUtil is taken from its provider.
 */
package com.codetroopers.transport.ui.activity;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelsDetailActivity_MembersInjector implements MembersInjector<TravelsDetailActivity> {
  private final MembersInjector<DefaultActivity> supertypeInjector;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public TravelsDetailActivity_MembersInjector(MembersInjector<DefaultActivity> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    // These assertions run only when the JVM has assertions enabled; otherwise a null argument
    // fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<TravelsDetailActivity> create(MembersInjector<DefaultActivity> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
      return new TravelsDetailActivity_MembersInjector(supertypeInjector, analyticsUtilProvider);
  }

  @Override
  public final void injectMembers(TravelsDetailActivity instance) {  
    // A null activity is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);  
    instance.analyticsUtil = analyticsUtilProvider.get();  
  }
}
