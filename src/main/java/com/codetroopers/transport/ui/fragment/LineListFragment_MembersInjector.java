/*
 * Fills the analytics field of a LineListFragment. It first runs the BaseFragment injector on the
 * same instance, so inherited fields are set before the subclass field.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineListFragment_MembersInjector implements MembersInjector<LineListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public LineListFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  public static MembersInjector<LineListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    return new LineListFragment_MembersInjector(supertypeInjector, analyticsUtilProvider);
  }

  @Override
  public final void injectMembers(LineListFragment instance) {
    // A null fragment is rejected with a NullPointerException before either injector does any
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get() on each injection; whether the same object comes back depends on how the
    // provider is bound.
    instance.analyticsUtil = analyticsUtilProvider.get();
  }
}
