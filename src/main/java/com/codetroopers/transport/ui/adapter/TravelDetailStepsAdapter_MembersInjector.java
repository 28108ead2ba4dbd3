/*
 * Dagger members injector that fills TravelDetailStepsAdapter's analyticsUtil field. It runs the
 * BaseAdapter supertype injector first, then assigns a value from the TransportAnalyticsUtil
 * provider. The adapter's constructor reaches it through Application.injector().inject(this),
 * before any row can log an event.
 */
package com.codetroopers.transport.ui.adapter;

import android.widget.BaseAdapter;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelDetailStepsAdapter_MembersInjector implements MembersInjector<TravelDetailStepsAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public TravelDetailStepsAdapter_MembersInjector(MembersInjector<BaseAdapter> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  @Override
  public final void injectMembers(TravelDetailStepsAdapter instance) {  
    // A null instance fails right away with an explicit message instead of inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.analyticsUtil = analyticsUtilProvider.get();
  }

  public static MembersInjector<TravelDetailStepsAdapter> create(MembersInjector<BaseAdapter> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {  
      return new TravelDetailStepsAdapter_MembersInjector(supertypeInjector, analyticsUtilProvider);
  }
}
