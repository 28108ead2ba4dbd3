/*
 * Fills the two injected fields of a StopAreaCursorAdapter. The constructor checks the providers
 * with assertions. injectMembers runs the CursorAdapter injector first, then takes a location
 * service and an inflater from their providers.
 */
package com.codetroopers.transport.ui.adapter;

import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;

import com.codetroopers.transport.services.GoogleLocationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopAreaCursorAdapter_MembersInjector implements MembersInjector<StopAreaCursorAdapter> {
  private final MembersInjector<CursorAdapter> supertypeInjector;
  private final Provider<GoogleLocationService> locationServiceProvider;
  private final Provider<LayoutInflater> inflaterProvider;

  public StopAreaCursorAdapter_MembersInjector(
      MembersInjector<CursorAdapter> supertypeInjector,
      Provider<GoogleLocationService> locationServiceProvider,
      Provider<LayoutInflater> inflaterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert inflaterProvider != null;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public final void injectMembers(StopAreaCursorAdapter instance) {
    // A null instance fails at once with NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.locationService = locationServiceProvider.get();
    instance.inflater = inflaterProvider.get();
  }

  /**
   * Static factory around the constructor. The providers are only read when injectMembers runs, so
   * each injection gets whatever its provider returns at that time.
   */
  public static MembersInjector<StopAreaCursorAdapter> create(
      MembersInjector<CursorAdapter> supertypeInjector,
      Provider<GoogleLocationService> locationServiceProvider,
      Provider<LayoutInflater> inflaterProvider) {  
    return new StopAreaCursorAdapter_MembersInjector(supertypeInjector, locationServiceProvider, inflaterProvider);
  }
}
