/*
 * Sets the DatabaseService field of a DisruptionDetailAdapter: injectMembers rejects null, runs
 * the BaseAdapter injector, then takes a service from the provider. The adapter's constructor
 * queries that service right after calling the application injector, so this field must be set by
 * then.
 */
package com.codetroopers.transport.ui.adapter;

import android.widget.BaseAdapter;

import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineCursorAdapter$DisruptionDetailAdapter_MembersInjector implements MembersInjector<LineCursorAdapter.DisruptionDetailAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;

  public LineCursorAdapter$DisruptionDetailAdapter_MembersInjector(MembersInjector<BaseAdapter> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
    // Null arguments are caught here only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(LineCursorAdapter.DisruptionDetailAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the field assignment, so BaseAdapter members are injected first.
    supertypeInjector.injectMembers(instance);
    instance.databaseService = databaseServiceProvider.get();
  }

  public static MembersInjector<LineCursorAdapter.DisruptionDetailAdapter> create(MembersInjector<BaseAdapter> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
      return new LineCursorAdapter$DisruptionDetailAdapter_MembersInjector(supertypeInjector, databaseServiceProvider);
  }
}
