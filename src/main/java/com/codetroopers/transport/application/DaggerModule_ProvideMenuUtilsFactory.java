/*
 * Produces a MenuService on every get() call by asking three stored providers for a
 * DatabaseService, an AlertingService and a TransportAnalyticsUtil, in that order, and passing
 * them to DaggerModule.provideMenuUtils. The constructor and static create only store their
 * arguments, so no dependency is resolved until get() runs. Nothing is cached: each get() calls
 * the module again and queries all three providers again.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.MenuService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link MenuService} instances.
 *
 */
public final class DaggerModule_ProvideMenuUtilsFactory implements Factory<MenuService> {
  private final DaggerModule module;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<AlertingService> alertingServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

  public DaggerModule_ProvideMenuUtilsFactory(
      DaggerModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<AlertingService> alertingServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null provider
    // is stored here and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert alertingServiceProvider != null;
    this.alertingServiceProvider = alertingServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
  }

  @Override
  public final MenuService get() {
    MenuService provided = module.provideMenuUtils(databaseServiceProvider.get(), alertingServiceProvider.get(), analyticsUtilProvider.get());
    // Rejects a null result so that get() never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MenuService> create(
      DaggerModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<AlertingService> alertingServiceProvider,
      Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
    return new DaggerModule_ProvideMenuUtilsFactory(module, databaseServiceProvider, alertingServiceProvider, analyticsUtilProvider);
  }
}
