/*
 * Builds Dao<Version, Integer> on request: get() passes the DatabaseHelper from its provider to
 * DaoModule.provideVersionDao and checks the result for null.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.Version;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideVersionDaoFactory implements Factory<Dao<Version, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideVersionDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // Active only with assertions enabled; otherwise null is stored as given.
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Version, Integer> get() {
    // No caching: each get() repeats the provider lookup and the module call.
    Dao<Version, Integer> provided = module.provideVersionDao(databaseHelperProvider.get());
    // A null DAO becomes a NullPointerException here instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<Version, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideVersionDaoFactory(module, databaseHelperProvider);
  }
}
