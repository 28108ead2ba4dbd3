/*
 * Assembles a DatabaseService on every get() call from thirteen stored providers: eleven entity
 * DAO providers, a DatabaseHelper provider and a Context provider. Each DAO provider is wrapped in
 * a fresh DoubleCheckLazy and passed unresolved to DaoModule.provideDatabaseService, while the
 * helper and context are fetched at once. The constructor and static create only store the
 * providers, in the module method's parameter order. A null from the module becomes a
 * NullPointerException here, while a failed DAO shows up later, when its Lazy is first read.
 */
package com.codetroopers.transport.application;

import android.content.Context;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.FavoriteStopArea;
import com.codetroopers.transport.entities.LastSearch;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.LineColors;
import com.codetroopers.transport.entities.LineDirection;
import com.codetroopers.transport.entities.LineDisruptionMessage;
import com.codetroopers.transport.entities.LineStopArea;
import com.codetroopers.transport.entities.RealTimeStopArea;
import com.codetroopers.transport.entities.ScheduledAlerts;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.Version;
import com.j256.ormlite.dao.Dao;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link DatabaseService} instances.
 *
 */
public final class DaoModule_ProvideDatabaseServiceFactory implements Factory<DatabaseService> {
  private final DaoModule module;
  /**
   * One provider per entity DAO, declared in the same order as provideDatabaseService's Lazy
   * parameters. This class only wraps them in get() and never calls them itself.
   */
  private final Provider<Dao<StopArea, Integer>> stopAreasDaoProvider;
  private final Provider<Dao<Version, Integer>> versionDaoProvider;
  private final Provider<Dao<Line, Integer>> lineDaoProvider;
  private final Provider<Dao<LineColors, Integer>> lineColorDaoProvider;
  private final Provider<Dao<LineDirection, Integer>> lineDirectionsDaoProvider;
  private final Provider<Dao<LineStopArea, Integer>> lineStopAreaDaoProvider;
  private final Provider<Dao<FavoriteStopArea, Integer>> favoriteStopAreasDaoProvider;
  private final Provider<Dao<ScheduledAlerts, Integer>> scheduledAlertsDaoProvider;
  private final Provider<Dao<RealTimeStopArea, Integer>> realTimeStopAreaDaoProvider;
  private final Provider<Dao<LineDisruptionMessage, Integer>> lineDisruptionsMessageDaoProvider;
  private final Provider<Dao<LastSearch, Integer>> lastSearchDaoProvider;
  /**
   * Unlike the DAO providers, these two are called directly inside get(), so the helper and
   * context are resolved every time a DatabaseService is built.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<Context> contextProvider;

  public DaoModule_ProvideDatabaseServiceFactory(
      DaoModule module,
      Provider<Dao<StopArea, Integer>> stopAreasDaoProvider,
      Provider<Dao<Version, Integer>> versionDaoProvider,
      Provider<Dao<Line, Integer>> lineDaoProvider,
      Provider<Dao<LineColors, Integer>> lineColorDaoProvider,
      Provider<Dao<LineDirection, Integer>> lineDirectionsDaoProvider,
      Provider<Dao<LineStopArea, Integer>> lineStopAreaDaoProvider,
      Provider<Dao<FavoriteStopArea, Integer>> favoriteStopAreasDaoProvider,
      Provider<Dao<ScheduledAlerts, Integer>> scheduledAlertsDaoProvider,
      Provider<Dao<RealTimeStopArea, Integer>> realTimeStopAreaDaoProvider,
      Provider<Dao<LineDisruptionMessage, Integer>> lineDisruptionsMessageDaoProvider,
      Provider<Dao<LastSearch, Integer>> lastSearchDaoProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Context> contextProvider) {
    // Assertions run only when the JVM enables them. Otherwise a null provider is stored here, and
    // the failure appears later, either at get() or when a Lazy is first read.
    assert module != null;
    this.module = module;
    assert stopAreasDaoProvider != null;
    this.stopAreasDaoProvider = stopAreasDaoProvider;
    assert versionDaoProvider != null;
    this.versionDaoProvider = versionDaoProvider;
    assert lineDaoProvider != null;
    this.lineDaoProvider = lineDaoProvider;
    assert lineColorDaoProvider != null;
    this.lineColorDaoProvider = lineColorDaoProvider;
    assert lineDirectionsDaoProvider != null;
    this.lineDirectionsDaoProvider = lineDirectionsDaoProvider;
    assert lineStopAreaDaoProvider != null;
    this.lineStopAreaDaoProvider = lineStopAreaDaoProvider;
    assert favoriteStopAreasDaoProvider != null;
    this.favoriteStopAreasDaoProvider = favoriteStopAreasDaoProvider;
    assert scheduledAlertsDaoProvider != null;
    this.scheduledAlertsDaoProvider = scheduledAlertsDaoProvider;
    assert realTimeStopAreaDaoProvider != null;
    this.realTimeStopAreaDaoProvider = realTimeStopAreaDaoProvider;
    assert lineDisruptionsMessageDaoProvider != null;
    this.lineDisruptionsMessageDaoProvider = lineDisruptionsMessageDaoProvider;
    assert lastSearchDaoProvider != null;
    this.lastSearchDaoProvider = lastSearchDaoProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final DatabaseService get() {
    // DoubleCheckLazy calls its provider on the first get() and returns that same value
    // afterwards, using double-checked locking so that concurrent first reads still see one value.
    // New wrappers are made on each call, so two DatabaseService instances do not share wrappers;
    // whether they share DAO objects depends on the providers. Example: suppose the helper throws
    // SQLException for the LastSearch DAO and lastSearchDaoProvider is
    // DaoModule_ProvideLastSearchDaoFactory. DaoModule logs and returns null, that factory throws
    // NullPointerException, and the exception reaches whoever first calls get() on the eleventh
    // Lazy, not this method.
    DatabaseService provided = module.provideDatabaseService(
        DoubleCheckLazy.create(stopAreasDaoProvider), DoubleCheckLazy.create(versionDaoProvider), DoubleCheckLazy.create(lineDaoProvider), DoubleCheckLazy.create(lineColorDaoProvider), DoubleCheckLazy.create(lineDirectionsDaoProvider), DoubleCheckLazy.create(lineStopAreaDaoProvider), DoubleCheckLazy.create(favoriteStopAreasDaoProvider), DoubleCheckLazy.create(scheduledAlertsDaoProvider), DoubleCheckLazy.create(realTimeStopAreaDaoProvider), DoubleCheckLazy.create(lineDisruptionsMessageDaoProvider), DoubleCheckLazy.create(lastSearchDaoProvider), databaseHelperProvider.get(), contextProvider.get());
    // Only the module's own return value is checked; nulls inside the Lazy wrappers are not
    // detected at this point.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as the constructor. Arguments are positional and must follow the module method's order,
   * with the module first.
   */
  public static Factory<DatabaseService> create(
      DaoModule module,
      Provider<Dao<StopArea, Integer>> stopAreasDaoProvider,
      Provider<Dao<Version, Integer>> versionDaoProvider,
      Provider<Dao<Line, Integer>> lineDaoProvider,
      Provider<Dao<LineColors, Integer>> lineColorDaoProvider,
      Provider<Dao<LineDirection, Integer>> lineDirectionsDaoProvider,
      Provider<Dao<LineStopArea, Integer>> lineStopAreaDaoProvider,
      Provider<Dao<FavoriteStopArea, Integer>> favoriteStopAreasDaoProvider,
      Provider<Dao<ScheduledAlerts, Integer>> scheduledAlertsDaoProvider,
      Provider<Dao<RealTimeStopArea, Integer>> realTimeStopAreaDaoProvider,
      Provider<Dao<LineDisruptionMessage, Integer>> lineDisruptionsMessageDaoProvider,
      Provider<Dao<LastSearch, Integer>> lastSearchDaoProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Context> contextProvider) {
    return new DaoModule_ProvideDatabaseServiceFactory(module, stopAreasDaoProvider, versionDaoProvider, lineDaoProvider, lineColorDaoProvider, lineDirectionsDaoProvider, lineStopAreaDaoProvider, favoriteStopAreasDaoProvider, scheduledAlertsDaoProvider, realTimeStopAreaDaoProvider, lineDisruptionsMessageDaoProvider, lastSearchDaoProvider, databaseHelperProvider, contextProvider);
  }
}
