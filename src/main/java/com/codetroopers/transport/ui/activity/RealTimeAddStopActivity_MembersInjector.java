/*
 * Injects a RealTimeAddStopActivity by running the DefaultActivity injector and then setting
 * googleLocationService from its provider, so inherited members are in place before this class's
 * field. create and the constructor both take the two collaborators, and their null asserts only
 * take effect when assertions are enabled.
 */
package com.codetroopers.transport.ui.activity;

import com.codetroopers.transport.services.GoogleLocationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealTimeAddStopActivity_MembersInjector implements MembersInjector<RealTimeAddStopActivity> {

  private final MembersInjector<DefaultActivity> supertypeInjector;
  private final Provider<GoogleLocationService> googleLocationServiceProvider;

  public RealTimeAddStopActivity_MembersInjector(MembersInjector<DefaultActivity> supertypeInjector,
      Provider<GoogleLocationService> googleLocationServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert googleLocationServiceProvider != null;
    this.googleLocationServiceProvider = googleLocationServiceProvider;
  }

  @Override
  public final void injectMembers(RealTimeAddStopActivity instance) {
    // A null target throws NullPointerException at once, so neither injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injection comes first, so DefaultActivity members are set before the location
    // service is assigned.
    supertypeInjector.injectMembers(instance);
    instance.googleLocationService = googleLocationServiceProvider.get();
  }

  public static MembersInjector<RealTimeAddStopActivity> create(MembersInjector<DefaultActivity> supertypeInjector, Provider<GoogleLocationService> googleLocationServiceProvider) {
      return new RealTimeAddStopActivity_MembersInjector(supertypeInjector, googleLocationServiceProvider);
  }
}
