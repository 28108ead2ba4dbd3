/*
 * Produces the DatabaseHelper on each get() by handing the context from the stored provider to
 * DaoModule.provideDatabaseHelper, and throws a NullPointerException if the module returns null.
 */
package com.codetroopers.transport.application;

import android.content.Context;

import com.codetroopers.transport.database.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link DatabaseHelper} instances.
 *
 */
public final class DaoModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DaoModule module;
  private final Provider<Context> contextProvider;

  public DaoModule_ProvideDatabaseHelperFactory(
      DaoModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final DatabaseHelper get() {
    // The module method is marked @Singleton, but this class keeps no instance. Every get() calls
    // the module again, so any single-helper guarantee depends on how the component wraps this
    // factory.
    DatabaseHelper provided = module.provideDatabaseHelper(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DatabaseHelper> create(
      DaoModule module,
      Provider<Context> contextProvider) {
    return new DaoModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }
}
