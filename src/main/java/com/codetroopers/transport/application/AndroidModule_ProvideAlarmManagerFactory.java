/*
 * Dagger factory for AndroidModule.provideAlarmManager: each get call asks the Context provider
 * for a Context, has the module look up the alarm system service and returns it.
 */
package com.codetroopers.transport.application;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAlarmManagerFactory(AndroidModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public AlarmManager get() {  
    AlarmManager result = module.provideAlarmManager(contextProvider.get());
    // getSystemService returns null for a service name the system does not support, and this check
    // turns that into an immediate NullPointerException.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AlarmManager> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideAlarmManagerFactory(module, contextProvider);
  }
}
