/*
 * Produces a CTRestApiService on every get() call by pulling a RestService and a SettingsUtils
 * from the two stored providers and handing them to DaggerModule.provideCTRestApiService. The
 * constructor and the static create method only store the module and providers, so no work happens
 * until get(). Nothing is cached here: each get() repeats the module call and asks both providers
 * again.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.server.RestService;
import com.codetroopers.transport.util.SettingsUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link CTRestApiService} instances.
 *
 */
public final class DaggerModule_ProvideCTRestApiServiceFactory implements Factory<CTRestApiService> {
  private final DaggerModule module;
  private final Provider<RestService> restServiceProvider;
  private final Provider<SettingsUtils> settingsUtilProvider;

  public DaggerModule_ProvideCTRestApiServiceFactory(
      DaggerModule module,
      Provider<RestService> restServiceProvider,
      Provider<SettingsUtils> settingsUtilProvider) {
    assert module != null;
    this.module = module;
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
    assert settingsUtilProvider != null;
    this.settingsUtilProvider = settingsUtilProvider;
  }

  @Override
  public final CTRestApiService get() {
    CTRestApiService provided = module.provideCTRestApiService(restServiceProvider.get(), settingsUtilProvider.get());
    // A null from the module is turned into a NullPointerException here, so callers of get() never
    // receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CTRestApiService> create(
      DaggerModule module,
      Provider<RestService> restServiceProvider,
      Provider<SettingsUtils> settingsUtilProvider) {
    return new DaggerModule_ProvideCTRestApiServiceFactory(module, restServiceProvider, settingsUtilProvider);
  }
}
