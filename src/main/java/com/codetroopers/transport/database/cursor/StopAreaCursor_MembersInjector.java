/*
 * Sets stopAreaService on a StopAreaCursor. That loader asks for injection at the end of its
 * constructor, after its final flags and position are set; this injector touches only the service
 * field, never those values.
 */
package com.codetroopers.transport.database.cursor;

import android.support.v4.content.CursorLoader;

import com.codetroopers.transport.services.StopAreaService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects StopAreaCursor. The CursorLoader members go first, then stopAreaService.
 */
public final class StopAreaCursor_MembersInjector implements MembersInjector<StopAreaCursor> {
  private final MembersInjector<CursorLoader> supertypeInjector;
  private final Provider<StopAreaService> stopAreaServiceProvider;

  public StopAreaCursor_MembersInjector(MembersInjector<CursorLoader> supertypeInjector, Provider<StopAreaService> stopAreaServiceProvider) {  
    // Active only with assertions enabled; a null provider otherwise fails later, inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stopAreaServiceProvider != null;
    this.stopAreaServiceProvider = stopAreaServiceProvider;
  }

  @Override
  public final void injectMembers(StopAreaCursor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Read through the provider on each call, so every new loader gets the binding's current
    // value.
    instance.stopAreaService = stopAreaServiceProvider.get();
  }

  public static MembersInjector<StopAreaCursor> create(MembersInjector<CursorLoader> supertypeInjector, Provider<StopAreaService> stopAreaServiceProvider) {  
      return new StopAreaCursor_MembersInjector(supertypeInjector, stopAreaServiceProvider);
  }
}
