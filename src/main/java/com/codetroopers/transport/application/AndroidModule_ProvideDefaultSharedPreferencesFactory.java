/*
 * Dagger factory for AndroidModule.provideDefaultSharedPreferences; each get call fetches a
 * Context and returns the default preferences that PreferenceManager gives for it.
 */
package com.codetroopers.transport.application;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public SharedPreferences get() {  
    // Nothing is cached here: each call goes back to PreferenceManager, so whether the same
    // SharedPreferences object comes back is up to that library, not to this factory.
    SharedPreferences result = module.provideDefaultSharedPreferences(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }
}
