/*
 * Fills a StopAreaListTabbedFragment's injected fields. injectMembers applies the BaseFragment
 * injector to the instance first, then assigns analyticsUtil from its provider. create wraps the
 * constructor.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopAreaListTabbedFragment_MembersInjector
  implements MembersInjector<StopAreaListTabbedFragment> {

  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public StopAreaListTabbedFragment_MembersInjector(
    MembersInjector<BaseFragment> supertypeInjector,
    Provider<TransportAnalyticsUtil> analyticsUtilProvider) {

    // Checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  @Override
  public final void injectMembers(StopAreaListTabbedFragment instance) {

    // Rejects null with NullPointerException before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    supertypeInjector.injectMembers(instance);
    // Taken from the provider on each call, after the base fields are set.
    instance.analyticsUtil = analyticsUtilProvider.get();
  }

  public static MembersInjector<StopAreaListTabbedFragment> create(
    MembersInjector<BaseFragment> supertypeInjector,
    Provider<TransportAnalyticsUtil> analyticsUtilProvider) {

    return new StopAreaListTabbedFragment_MembersInjector(supertypeInjector, analyticsUtilProvider);
  }
}
