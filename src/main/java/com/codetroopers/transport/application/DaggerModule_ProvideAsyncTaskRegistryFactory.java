/*
 * Dagger factory for DaggerModule.provideAsyncTaskRegistry. It needs no providers, and each get
 * call returns the new AsyncTaskRegistry the module builds, so whether one registry is shared
 * depends on scoping outside this factory.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.core.AsyncTaskRegistry;

import dagger.internal.Factory;

public final class DaggerModule_ProvideAsyncTaskRegistryFactory implements Factory<AsyncTaskRegistry> {
  private final DaggerModule module;

  public DaggerModule_ProvideAsyncTaskRegistryFactory(DaggerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public AsyncTaskRegistry get() {  
    AsyncTaskRegistry result = module.provideAsyncTaskRegistry();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AsyncTaskRegistry> create(DaggerModule module) {  
    return new DaggerModule_ProvideAsyncTaskRegistryFactory(module);
  }
}
