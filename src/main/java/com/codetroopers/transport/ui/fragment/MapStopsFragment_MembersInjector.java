/*
 * Fills the injected fields of a MapStopsFragment. The base fragment's members are filled first
 * through the supertype injector, then each of the five service fields from its own provider.
 * create is a static factory that forwards to the constructor, which keeps the providers for later
 * calls. Every injectMembers call asks each provider again, so whether fragments share instances
 * depends on the providers' scoping. The fields are assigned directly, so they must stay visible
 * within the package, as the fragment declares them.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.services.StopAreaService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapStopsFragment_MembersInjector implements MembersInjector<MapStopsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<StopAreaService> stopAreaServiceProvider;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<CTBus> busProvider;
  private final Provider<GoogleLocationService> locationServiceProvider;

  public MapStopsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<StopAreaService> stopAreaServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<CTBus> busProvider,
      Provider<GoogleLocationService> locationServiceProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later with a NullPointerException at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stopAreaServiceProvider != null;
    this.stopAreaServiceProvider = stopAreaServiceProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<MapStopsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<StopAreaService> stopAreaServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<CTBus> busProvider,
      Provider<GoogleLocationService> locationServiceProvider) {
    return new MapStopsFragment_MembersInjector(supertypeInjector, stopAreaServiceProvider,
        databaseServiceProvider, analyticsUtilProvider, busProvider, locationServiceProvider);
  }

  @Override
  public final void injectMembers(MapStopsFragment instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's members are set before the subclass's, matching the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // Each provider is called once per injection, in this order.
    instance.stopAreaService = stopAreaServiceProvider.get();
    instance.databaseService = databaseServiceProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
    instance.bus = busProvider.get();
    instance.locationService = locationServiceProvider.get();
  }
}
