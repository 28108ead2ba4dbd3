/*
 * Produces the LastSearch DAO on each get() by passing the helper from the stored provider to
 * DaoModule.provideLastSearchDao. Nothing is cached, so each call asks the helper for the DAO
 * again.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.LastSearch;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link Dao} instances.
 *
 */
public final class DaoModule_ProvideLastSearchDaoFactory implements Factory<Dao<LastSearch, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideLastSearchDaoFactory(
      DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public final Dao<LastSearch, Integer> get() {
    // The helper provider is queried on every call. If the module returns null after a logged
    // SQLException, the check below turns it into a NullPointerException that carries no link to
    // the original cause.
    Dao<LastSearch, Integer> provided = module.provideLastSearchDao(databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<LastSearch, Integer>> create(
      DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideLastSearchDaoFactory(module, databaseHelperProvider);
  }
}
