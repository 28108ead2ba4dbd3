/*
 * Produces a StopAreaService on every get() call by taking a DatabaseService and a DatabaseHelper
 * from the two stored providers and passing them to DaggerModule.provideStopAreaService. The
 * constructor and static create only store their arguments. No result is cached, so each get()
 * resolves both dependencies again and reruns the module method; a null result becomes a
 * NullPointerException.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.services.StopAreaService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link StopAreaService} instances.
 *
 */
public final class DaggerModule_ProvideStopAreaServiceFactory implements Factory<StopAreaService> {
  private final DaggerModule module;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaggerModule_ProvideStopAreaServiceFactory(
      DaggerModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    assert module != null;
    this.module = module;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public final StopAreaService get() {
    // Java evaluates arguments left to right, so the DatabaseService provider is asked before the
    // DatabaseHelper provider, and any side effects of resolving them follow that order.
    StopAreaService provided = module.provideStopAreaService(databaseServiceProvider.get(), databaseHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StopAreaService> create(
      DaggerModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaggerModule_ProvideStopAreaServiceFactory(module, databaseServiceProvider, databaseHelperProvider);
  }
}
