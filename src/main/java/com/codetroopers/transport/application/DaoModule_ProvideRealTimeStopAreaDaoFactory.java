/*
 * Makes DaoModule.provideRealTimeStopAreaDao available as a Factory for Dao<RealTimeStopArea,
 * Integer>, feeding it the DatabaseHelper from the injected provider on each request.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.RealTimeStopArea;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideRealTimeStopAreaDaoFactory
    implements Factory<Dao<RealTimeStopArea, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideRealTimeStopAreaDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<RealTimeStopArea, Integer> get() {
    // Every call repeats the provider lookup and the module call, so any sharing of helper or DAO
    // comes from those, not from this class.
    Dao<RealTimeStopArea, Integer> provided =
        module.provideRealTimeStopAreaDao(databaseHelperProvider.get());
    // Null is not allowed for this binding and is reported as a NullPointerException with a fixed
    // message.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<RealTimeStopArea, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideRealTimeStopAreaDaoFactory(module, databaseHelperProvider);
  }
}
