/*
 * Dagger factory that creates a GoogleLocationService from context and bus providers. It runs no
 * member injection, because the class uses only constructor injection.
 */
package com.codetroopers.transport.services;

import android.content.Context;

import com.codetroopers.transport.core.CTBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleLocationService_Factory implements Factory<GoogleLocationService> {
  private final Provider<Context> contextProvider;

  private final Provider<CTBus> busProvider;

  private GoogleLocationService_Factory(Provider<Context> contextProvider, Provider<CTBus> busProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public GoogleLocationService get() {
    // Constructs a new instance on every call; this factory itself caches nothing.
    return new GoogleLocationService(contextProvider.get(), busProvider.get());
  }

  public static Factory<GoogleLocationService> create(Provider<Context> contextProvider, Provider<CTBus> busProvider) {
    return new GoogleLocationService_Factory(contextProvider, busProvider);
  }
}
