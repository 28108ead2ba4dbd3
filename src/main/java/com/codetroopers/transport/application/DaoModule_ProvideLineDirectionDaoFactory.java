/*
 * Turns DaoModule.provideLineDirectionDao into a Factory: the constructor stores the module and
 * helper provider, and each get() combines them to build a Dao<LineDirection, Integer>.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.LineDirection;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideLineDirectionDaoFactory
    implements Factory<Dao<LineDirection, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideLineDirectionDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // Checked only with assertions enabled; the fields are final, so the pair cannot change after
    // construction.
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<LineDirection, Integer> get() {
    Dao<LineDirection, Integer> provided =
        module.provideLineDirectionDao(databaseHelperProvider.get());
    // The binding is not marked nullable, so a null DAO stops here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that does the same as the constructor, with no further checks.
   */
  public static Factory<Dao<LineDirection, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideLineDirectionDaoFactory(module, databaseHelperProvider);
  }
}
