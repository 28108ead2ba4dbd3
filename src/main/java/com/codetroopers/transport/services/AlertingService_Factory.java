/*
 * Dagger factory that builds an AlertingService by calling its injecting constructor with values
 * from six providers, then runs member injection on the new instance. Instances of the factory
 * come only from the static create method, and each get call makes a fresh service.
 */
package com.codetroopers.transport.services;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.util.SettingsUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertingService_Factory implements Factory<AlertingService> {
  private final MembersInjector<AlertingService> membersInjector;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CTRestApiService> restApiServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<SettingsUtils> settingsUtilsProvider;

  /**
   * Private so the only way to obtain a factory is through create.
   */
  private AlertingService_Factory(
      MembersInjector<AlertingService> membersInjector,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Context> contextProvider,
      Provider<CTRestApiService> restApiServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<SettingsUtils> settingsUtilsProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider first
    // fails when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert restApiServiceProvider != null;
    this.restApiServiceProvider = restApiServiceProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert settingsUtilsProvider != null;
    this.settingsUtilsProvider = settingsUtilsProvider;
  }

  @Override
  public AlertingService get() {
    // Provider order must match the constructor's parameters: alarm manager, context, REST
    // service, database, notification manager, settings.
    AlertingService instance =
        new AlertingService(
            alarmManagerProvider.get(),
            contextProvider.get(),
            restApiServiceProvider.get(),
            databaseServiceProvider.get(),
            notificationManagerProvider.get(),
            settingsUtilsProvider.get());
    // Runs after the constructor and sets the same six fields again, plus anything the Service
    // superclass injector handles.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wires the members injector and providers into a new factory.
   */
  public static Factory<AlertingService> create(
      MembersInjector<AlertingService> membersInjector,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Context> contextProvider,
      Provider<CTRestApiService> restApiServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<SettingsUtils> settingsUtilsProvider) {
    return new AlertingService_Factory(
        membersInjector,
        alarmManagerProvider,
        contextProvider,
        restApiServiceProvider,
        databaseServiceProvider,
        notificationManagerProvider,
        settingsUtilsProvider);
  }
}
