/*
 * Fills the context and analytics fields of the tabbed pager adapter. The constructor asserts that
 * its three collaborators are present. injectMembers rejects null, runs the FragmentPagerAdapter
 * injector first, and then sets context and analytics from their providers. The adapter needs
 * these fields before getItem or getPageTitle run.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopAreaListTabbedFragmentPagerAdapter_MembersInjector implements MembersInjector<StopAreaListTabbedFragmentPagerAdapter> {
  private final MembersInjector<FragmentPagerAdapter> supertypeInjector;
  private final Provider<Context> contextProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public StopAreaListTabbedFragmentPagerAdapter_MembersInjector(
      MembersInjector<FragmentPagerAdapter> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  @Override
  public final void injectMembers(StopAreaListTabbedFragmentPagerAdapter instance) {
    // Throws before touching any provider, so a null target leaves every provider unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.context = contextProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
  }

  /**
   * Static factory around the constructor. Its null assertions only take effect when Java
   * assertions are enabled.
   */
  public static MembersInjector<StopAreaListTabbedFragmentPagerAdapter> create(
      MembersInjector<FragmentPagerAdapter> supertypeInjector,
      Provider<Context> contextProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    return new StopAreaListTabbedFragmentPagerAdapter_MembersInjector(supertypeInjector, contextProvider, analyticsUtilProvider);
  }
}
