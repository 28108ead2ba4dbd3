/*
 * Dagger members injector for the search fragment. injectMembers throws NullPointerException for a
 * null instance. It lets the BaseFragment injector fill inherited fields, then sets the stop area
 * service, location service and bus by calling get() on each provider every time it runs.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.services.StopAreaService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchStopAreaFragment_MembersInjector implements MembersInjector<SearchStopAreaFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<StopAreaService> stopAreaServiceProvider;
  private final Provider<GoogleLocationService> locationServiceProvider;
  private final Provider<CTBus> busProvider;

  public SearchStopAreaFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<StopAreaService> stopAreaServiceProvider,
      Provider<GoogleLocationService> locationServiceProvider,
      Provider<CTBus> busProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider passes the
    // constructor and fails later at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert stopAreaServiceProvider != null;
    this.stopAreaServiceProvider = stopAreaServiceProvider;  
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SearchStopAreaFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<StopAreaService> stopAreaServiceProvider,
      Provider<GoogleLocationService> locationServiceProvider,
      Provider<CTBus> busProvider) {  
      return new SearchStopAreaFragment_MembersInjector(supertypeInjector, stopAreaServiceProvider, locationServiceProvider, busProvider);
  }

  @Override
  public final void injectMembers(SearchStopAreaFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so BaseFragment's fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.stopAreaService = stopAreaServiceProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.bus = busProvider.get();
  }
}
