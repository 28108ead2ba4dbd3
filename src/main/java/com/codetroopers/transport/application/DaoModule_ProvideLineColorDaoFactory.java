/*
 * Supplies the Dao<LineColors, Integer> binding: get() pulls a DatabaseHelper from its provider,
 * asks DaoModule to build the DAO from it, and rejects a null result.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.LineColors;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideLineColorDaoFactory
    implements Factory<Dao<LineColors, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideLineColorDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<LineColors, Integer> get() {
    // Each get() call fetches the helper and calls the module again; nothing here caches the DAO.
    Dao<LineColors, Integer> provided =
        module.provideLineColorDao(databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<LineColors, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideLineColorDaoFactory(module, databaseHelperProvider);
  }
}
