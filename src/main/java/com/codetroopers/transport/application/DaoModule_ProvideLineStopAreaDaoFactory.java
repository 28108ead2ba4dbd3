/*
 * Supplies the Dao<LineStopArea, Integer>: get() obtains a DatabaseHelper, lets
 * DaoModule.provideLineStopAreaDao build the DAO from it, and refuses null.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.LineStopArea;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideLineStopAreaDaoFactory
    implements Factory<Dao<LineStopArea, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideLineStopAreaDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // Argument checks only run when the JVM has assertions enabled; without them a null module
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<LineStopArea, Integer> get() {
    // No result is kept between calls; each get() reaches the provider and the module again.
    Dao<LineStopArea, Integer> provided =
        module.provideLineStopAreaDao(databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<LineStopArea, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // Same as calling the constructor directly.
    return new DaoModule_ProvideLineStopAreaDaoFactory(module, databaseHelperProvider);
  }
}
