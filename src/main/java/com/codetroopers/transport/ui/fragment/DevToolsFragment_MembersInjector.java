/*
 * Fills the injectable fields of a DevToolsFragment. An instance is built once, through create or
 * the constructor, from an injector for BaseFragment and eight providers. Each call to
 * injectMembers first lets the BaseFragment injector fill the inherited fields, then sets the
 * fragment's own fields in a fixed order. Six fields receive an object fetched with get() at
 * injection time. The update API service and the REST service are handed over as Provider objects
 * instead, so the fragment decides when, and how often, to call get() on them.
 */
package com.codetroopers.transport.ui.fragment;

import android.content.SharedPreferences;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.RestService;
import com.codetroopers.transport.server.UpdateApiService;
import com.codetroopers.transport.util.Network;
import com.codetroopers.transport.util.SettingsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevToolsFragment_MembersInjector implements MembersInjector<DevToolsFragment> {
  /**
   * Fills the fields declared on BaseFragment and is called before any field of the subclass is
   * set.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<UpdateApiService> updateApiServiceProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<SettingsUtils> settingsUtilsProvider;
  private final Provider<Network> networkProvider;
  private final Provider<RestService> restServiceProvider;
  private final Provider<TransportAnalyticsUtil> transportAnalyticsUtilProvider;

  public DevToolsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UpdateApiService> updateApiServiceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SettingsUtils> settingsUtilsProvider,
      Provider<Network> networkProvider,
      Provider<RestService> restServiceProvider,
      Provider<TransportAnalyticsUtil> transportAnalyticsUtilProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without that, a null provider is
    // stored as it is and fails later, with a NullPointerException, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert updateApiServiceProvider != null;
    this.updateApiServiceProvider = updateApiServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert settingsUtilsProvider != null;
    this.settingsUtilsProvider = settingsUtilsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
    assert transportAnalyticsUtilProvider != null;
    this.transportAnalyticsUtilProvider = transportAnalyticsUtilProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<DevToolsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UpdateApiService> updateApiServiceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SettingsUtils> settingsUtilsProvider,
      Provider<Network> networkProvider,
      Provider<RestService> restServiceProvider,
      Provider<TransportAnalyticsUtil> transportAnalyticsUtilProvider) {  
    return new DevToolsFragment_MembersInjector(supertypeInjector, databaseServiceProvider, databaseHelperProvider, updateApiServiceProvider, preferencesProvider, settingsUtilsProvider, networkProvider, restServiceProvider, transportAnalyticsUtilProvider);
  }

  @Override
  public final void injectMembers(DevToolsFragment instance) {
    // A null fragment is rejected before any provider is touched, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields come first, so the base part of the fragment is already filled when its
    // own fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.databaseService = databaseServiceProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    // The provider itself is stored rather than an instance, so no UpdateApiService is fetched
    // until the fragment calls get().
    instance.updateApiServiceProvider = updateApiServiceProvider;
    instance.preferences = preferencesProvider.get();
    instance.settingsUtils = settingsUtilsProvider.get();
    instance.network = networkProvider.get();
    // Like the update service, the REST service is passed as a Provider, so each lookup happens
    // when the fragment asks for it.
    instance.restServiceProvider = restServiceProvider;
    instance.transportAnalyticsUtil = transportAnalyticsUtilProvider.get();
  }
}
