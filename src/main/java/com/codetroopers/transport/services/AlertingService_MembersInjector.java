/*
 * Dagger members injector that fills the six @Inject fields of an AlertingService from providers,
 * after letting the Service superclass injector run first. AlertingService_Factory.get calls it on
 * every instance it builds, and the assignment order follows the field declarations.
 */
package com.codetroopers.transport.services;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.util.SettingsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertingService_MembersInjector implements MembersInjector<AlertingService> {
  /**
   * Injector for the Service superclass, run before this class's fields so supertype members are
   * set first.
   */
  private final MembersInjector<Service> parentInjector;

  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<SettingsUtils> settingsUtilsProvider;

  private final Provider<CTRestApiService> restApiServiceProvider;

  private AlertingService_MembersInjector(
      MembersInjector<Service> parentInjector,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<SettingsUtils> settingsUtilsProvider,
      Provider<CTRestApiService> restApiServiceProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert alarmManagerProvider != null;
    this.alarmManagerProvider = alarmManagerProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert settingsUtilsProvider != null;
    this.settingsUtilsProvider = settingsUtilsProvider;
    assert restApiServiceProvider != null;
    this.restApiServiceProvider = restApiServiceProvider;
  }

  @Override
  public void injectMembers(AlertingService instance) {
    // A null instance is rejected up front with an explicit message instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each field asks its provider anew, so whether services share these objects depends on how
    // each provider is bound.
    instance.context = contextProvider.get();
    instance.alarmManager = alarmManagerProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.databaseService = databaseServiceProvider.get();
    instance.settingsUtils = settingsUtilsProvider.get();
    instance.restApiService = restApiServiceProvider.get();
  }

  /**
   * Argument order differs from the factory's create: here context comes before the alarm manager.
   */
  public static MembersInjector<AlertingService> create(
      MembersInjector<Service> parentInjector,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<SettingsUtils> settingsUtilsProvider,
      Provider<CTRestApiService> restApiServiceProvider) {
    return new AlertingService_MembersInjector(
        parentInjector,
        contextProvider,
        alarmManagerProvider,
        notificationManagerProvider,
        databaseServiceProvider,
        settingsUtilsProvider,
        restApiServiceProvider);
  }
}
