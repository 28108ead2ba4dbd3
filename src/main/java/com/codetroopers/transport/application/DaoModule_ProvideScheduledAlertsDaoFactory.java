/*
 * Provides Dao<ScheduledAlerts, Integer>: the stored DaoModule builds it from a DatabaseHelper
 * that get() fetches from its provider, and a null result aborts with NullPointerException.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.entities.ScheduledAlerts;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DaoModule_ProvideScheduledAlertsDaoFactory
    implements Factory<Dao<ScheduledAlerts, Integer>> {
  private final DaoModule module;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideScheduledAlertsDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // Only enforced when assertions are enabled; each check runs before its field is set.
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<ScheduledAlerts, Integer> get() {
    // Nothing is cached here; two get() calls mean two provider lookups and two module calls.
    Dao<ScheduledAlerts, Integer> provided =
        module.provideScheduledAlertsDao(databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator; behaves exactly like the constructor.
   */
  public static Factory<Dao<ScheduledAlerts, Integer>> create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideScheduledAlertsDaoFactory(module, databaseHelperProvider);
  }
}
