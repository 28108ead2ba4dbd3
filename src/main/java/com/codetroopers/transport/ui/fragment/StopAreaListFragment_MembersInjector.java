/*
 * Fills a StopAreaListFragment's injected fields. injectMembers first runs the BaseFragment
 * injector on the instance, then sets analyticsUtil from its provider. A null instance throws
 * NullPointerException. create is a static factory over the constructor.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopAreaListFragment_MembersInjector implements MembersInjector<StopAreaListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public StopAreaListFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise null arguments pass
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  @Override
  public final void injectMembers(StopAreaListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called once for every injected instance; whether it returns a shared object depends
    // on the provider.
    instance.analyticsUtil = analyticsUtilProvider.get();
  }

  public static MembersInjector<StopAreaListFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
      return new StopAreaListFragment_MembersInjector(supertypeInjector, analyticsUtilProvider);
  }
}
