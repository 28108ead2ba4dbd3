/*
 * Produces a RestService on every get() call by asking the stored provider for a
 * RestServiceFactory and passing it to DaggerModule.provideRestService. The constructor and static
 * create only store the module and provider. Nothing is cached here, so each get() runs the module
 * method again, and a null result becomes a NullPointerException.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.server.RestService;
import com.codetroopers.transport.server.RestServiceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides static methods for creating {@link RestService} instances.
 *
 */
public final class DaggerModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final DaggerModule module;
  private final Provider<RestServiceFactory> restServiceFactoryProvider;

  public DaggerModule_ProvideRestServiceFactory(
      DaggerModule module,
      Provider<RestServiceFactory> restServiceFactoryProvider) {
    assert module != null;
    this.module = module;
    assert restServiceFactoryProvider != null;
    this.restServiceFactoryProvider = restServiceFactoryProvider;
  }

  @Override
  public final RestService get() {
    // The RestServiceFactory provider is queried again on every call, before the module method
    // runs.
    RestService provided = module.provideRestService(restServiceFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestService> create(
      DaggerModule module,
      Provider<RestServiceFactory> restServiceFactoryProvider) {
    return new DaggerModule_ProvideRestServiceFactory(module, restServiceFactoryProvider);
  }
}
