/*
 * Produces the Dao<LineDisruptionMessage, Integer> by passing the DatabaseHelper obtained from its
 * provider into DaoModule.provideLineDisruptionMessageDao; a null result raises
 * NullPointerException instead of being returned.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.LineDisruptionMessage;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideLineDisruptionMessageDaoFactory
    implements Factory<Dao<LineDisruptionMessage, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideLineDisruptionMessageDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<LineDisruptionMessage, Integer> get() {
    // The helper is requested first, so a failure in the provider surfaces before the module is
    // called; every get() repeats both steps and keeps nothing between calls.
    Dao<LineDisruptionMessage, Integer> provided =
        module.provideLineDisruptionMessageDao(databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator equivalent to the constructor, taking the same module and provider.
   */
  public static Factory<Dao<LineDisruptionMessage, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideLineDisruptionMessageDaoFactory(module, databaseHelperProvider);
  }
}
