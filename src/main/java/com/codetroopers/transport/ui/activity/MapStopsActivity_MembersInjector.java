/*
 * Injects a MapStopsActivity by first running the DefaultActivity injector, then setting eventBus
 * from its provider, so inherited members are filled before this class's field. create and the
 * constructor take both collaborators, and the null asserts only run when assertions are enabled.
 */
package com.codetroopers.transport.ui.activity;

import com.codetroopers.transport.core.CTBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapStopsActivity_MembersInjector implements MembersInjector<MapStopsActivity> {

  private final MembersInjector<DefaultActivity> supertypeInjector;
  private final Provider<CTBus> eventBusProvider;

  public MapStopsActivity_MembersInjector(MembersInjector<DefaultActivity> supertypeInjector,
      Provider<CTBus> eventBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public final void injectMembers(MapStopsActivity instance) {
    // A null target fails before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }

  public static MembersInjector<MapStopsActivity> create(MembersInjector<DefaultActivity> supertypeInjector, Provider<CTBus> eventBusProvider) {
      return new MapStopsActivity_MembersInjector(supertypeInjector, eventBusProvider);
  }
}
