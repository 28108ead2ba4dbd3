/*
 * Sets LineCursor's databaseService from a provider. LineCursor asks for injection in its
 * constructor, and its loadInBackground calls the service for the line query, so the field must be
 * set first.
 */
package com.codetroopers.transport.database.cursor;

import android.support.v4.content.CursorLoader;

import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LineCursor. The CursorLoader members go first, then databaseService.
 */
public final class LineCursor_MembersInjector implements MembersInjector<LineCursor> {
  private final MembersInjector<CursorLoader> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;

  public LineCursor_MembersInjector(MembersInjector<CursorLoader> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
    // Checked only with assertions enabled; a null provider otherwise fails at the first
    // injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(LineCursor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One provider call for each loader injected, so each LineCursor gets whatever the binding
    // supplies at that moment.
    instance.databaseService = databaseServiceProvider.get();
  }

  public static MembersInjector<LineCursor> create(MembersInjector<CursorLoader> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
      return new LineCursor_MembersInjector(supertypeInjector, databaseServiceProvider);
  }
}
