/*
 * Injects a LineStopMapActivity by running the DefaultActivity injector first and then taking
 * databaseService from its provider, so superclass members are filled before the subclass field.
 * The constructor and create take both collaborators; the null asserts only act when assertions
 * are enabled.
 */
package com.codetroopers.transport.ui.activity;

import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineStopMapActivity_MembersInjector implements MembersInjector<LineStopMapActivity> {

  private final MembersInjector<DefaultActivity> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;

  public LineStopMapActivity_MembersInjector(MembersInjector<DefaultActivity> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(LineStopMapActivity instance) {
    // A null target fails with NullPointerException before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.databaseService = databaseServiceProvider.get();
  }

  public static MembersInjector<LineStopMapActivity> create(MembersInjector<DefaultActivity> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {
      return new LineStopMapActivity_MembersInjector(supertypeInjector, databaseServiceProvider);
  }
}
