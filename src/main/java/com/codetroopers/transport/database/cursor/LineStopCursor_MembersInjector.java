/*
 * Fills databaseService on a LineStopCursor. That loader passes its selection arguments to the
 * service to query the stops of a route, and requests injection in its own constructor.
 */
package com.codetroopers.transport.database.cursor;

import android.support.v4.content.CursorLoader;

import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LineStopCursor. The CursorLoader members go first, then databaseService.
 */
public final class LineStopCursor_MembersInjector implements MembersInjector<LineStopCursor> {
  private final MembersInjector<CursorLoader> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;

  public LineStopCursor_MembersInjector(MembersInjector<CursorLoader> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException when injectMembers runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(LineStopCursor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again for every loader instance, not once for the injector.
    instance.databaseService = databaseServiceProvider.get();
  }

  public static MembersInjector<LineStopCursor> create(MembersInjector<CursorLoader> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
      return new LineStopCursor_MembersInjector(supertypeInjector, databaseServiceProvider);
  }
}
