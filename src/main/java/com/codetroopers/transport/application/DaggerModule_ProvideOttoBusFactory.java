/*
 * Produces a CTBus by calling DaggerModule.provideOttoBus on each get(), with no inputs and no
 * caching, and throws a NullPointerException instead of returning null.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.core.CTBus;

import dagger.internal.Factory;

/**
 * Provides static methods for creating {@link CTBus} instances.
 *
 */
public final class DaggerModule_ProvideOttoBusFactory implements Factory<CTBus> {
  private final DaggerModule module;

  public DaggerModule_ProvideOttoBusFactory(DaggerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final CTBus get() {
    CTBus provided = module.provideOttoBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static Factory<CTBus> create(DaggerModule module) {
    return new DaggerModule_ProvideOttoBusFactory(module);
  }
}
