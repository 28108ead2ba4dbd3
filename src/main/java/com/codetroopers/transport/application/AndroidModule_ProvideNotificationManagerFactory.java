/*
 * Dagger factory for AndroidModule.provideNotificationManager; each get call wraps the provider's
 * Context in a NotificationManagerCompat from the support library.
 */
package com.codetroopers.transport.application;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public NotificationManagerCompat get() {  
    // Unlike the factories built on getSystemService, the module builds this value with
    // NotificationManagerCompat.from, so the null check guards a wrapper rather than a raw service
    // lookup.
    NotificationManagerCompat result = module.provideNotificationManager(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<NotificationManagerCompat> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideNotificationManagerFactory(module, contextProvider);
  }
}
