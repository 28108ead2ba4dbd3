/*
 * Supplies the Dao<StopArea, Integer> by calling DaoModule.provideStopAreaDao with a
 * DatabaseHelper drawn from its provider, and refuses to return null.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.StopArea;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideStopAreaDaoFactory
    implements Factory<Dao<StopArea, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideStopAreaDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // These checks vanish when assertions are disabled, leaving null arguments to fail inside
    // get().
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<StopArea, Integer> get() {
    // Provider first, then module, on every call; this class holds no DAO between calls, so any
    // reuse comes from the module or the helper.
    Dao<StopArea, Integer> provided =
        module.provideStopAreaDao(databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<StopArea, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // Same as the constructor.
    return new DaoModule_ProvideStopAreaDaoFactory(module, databaseHelperProvider);
  }
}
