/*
 * Produces the FavoriteStopArea DAO on each get() by passing the helper from the stored provider
 * to DaoModule.provideFavoriteStopAreaDao, and does not cache the result.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.FavoriteStopArea;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link Dao} instances.
 *
 */
public final class DaoModule_ProvideFavoriteStopAreaDaoFactory implements Factory<Dao<FavoriteStopArea, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideFavoriteStopAreaDaoFactory(
      DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public final Dao<FavoriteStopArea, Integer> get() {
    // When this factory backs the seventh Lazy given to DatabaseService, a DAO creation failure
    // reaches the code that first reads that Lazy as the NullPointerException thrown below. The
    // original SQLException appears only in the Timber log.
    Dao<FavoriteStopArea, Integer> provided = module.provideFavoriteStopAreaDao(databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dao<FavoriteStopArea, Integer>> create(
      DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideFavoriteStopAreaDaoFactory(module, databaseHelperProvider);
  }
}
