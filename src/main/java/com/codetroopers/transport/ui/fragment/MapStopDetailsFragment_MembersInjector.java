/*
 * Fills the fragment's injected fields: BaseFragment's injector runs first, then the analytics
 * util and bus are taken from their providers. create is a static factory for the same
 * constructor.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.CTBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapStopDetailsFragment_MembersInjector implements MembersInjector<MapStopDetailsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<CTBus> busProvider;

  public MapStopDetailsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<CTBus> busProvider) {  
    // Java assert statements run only when assertions are enabled, so null providers may otherwise
    // pass unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MapStopDetailsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<CTBus> busProvider) {  
      return new MapStopDetailsFragment_MembersInjector(supertypeInjector, analyticsUtilProvider, busProvider);
  }

  @Override public final void injectMembers(MapStopDetailsFragment instance) {  
    if (instance == null) {
      // Injecting into null fails at once with a message, before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Running the supertype injector first sets the base fields before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether instances are shared depends on the provider's
    // binding.
    instance.analyticsUtil = analyticsUtilProvider.get();
    instance.bus = busProvider.get();
  }

}
