/*
 * Fills the dependency fields of a NotificationService: the superclass injector runs first, then
 * the notification manager is taken from its provider. Instances are made only through the static
 * create factory.
 */
package com.codetroopers.transport.services;

import android.app.IntentService;
import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final MembersInjector<IntentService> superInjector;
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private NotificationService_MembersInjector(MembersInjector<IntentService> superInjector,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    // The asserts only check when JVM assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public final void injectMembers(NotificationService instance) {
    if (instance == null) {
      // A null target fails fast instead of failing on the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // A fresh get() per injection; whether it returns a shared instance depends on the provider.
    instance.notificationManager = notificationManagerProvider.get();
  }

  public static MembersInjector<NotificationService> create(
      MembersInjector<IntentService> superInjector,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new NotificationService_MembersInjector(superInjector, notificationManagerProvider);
  }
}
