/*
 * Dagger factory for AndroidModule.provideAppContext. It takes no providers because the module
 * reads the static Application instance, so get fails with a NullPointerException if it is called
 * before Application.onCreate has stored that instance.
 */
package com.codetroopers.transport.application;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModule_ProvideAppContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideAppContextFactory(AndroidModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public Context get() {  
    Context result = module.provideAppContext();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<Context> create(AndroidModule module) {  
    return new AndroidModule_ProvideAppContextFactory(module);
  }
}
