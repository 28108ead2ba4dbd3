/*
 * Builds the Dao<Line, Integer> on demand by handing the DatabaseHelper from its provider to
 * DaoModule.provideLineDao and returning the result.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.Line;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideLineDaoFactory implements Factory<Dao<Line, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideLineDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Line, Integer> get() {
    // No caching here: every get() asks the provider and the module anew, so reuse depends on what
    // they return.
    Dao<Line, Integer> provided = module.provideLineDao(databaseHelperProvider.get());
    // A null from the module is turned into an immediate NullPointerException rather than being
    // handed to the caller.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<Line, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideLineDaoFactory(module, databaseHelperProvider);
  }
}
