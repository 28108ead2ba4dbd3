/*
 * Sets the two injected fields of MainActivity from providers passed in once, at construction, and
 * then applies them to each activity handed to injectMembers. MainActivity reads settingsUtils in
 * updateDrawerItems and googleLocationService in onStart, so this injection has to run before
 * either of those.
 */
package com.codetroopers.transport;

import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.ui.activity.DefaultFragmentActivity;
import com.codetroopers.transport.util.SettingsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of MainActivity. DefaultFragmentActivity members (the event bus) come
 * first, then settingsUtils and googleLocationService from their providers.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {

  private final MembersInjector<DefaultFragmentActivity> supertypeInjector;
  private final Provider<SettingsUtils> settingsUtilsProvider;
  private final Provider<GoogleLocationService> googleLocationServiceProvider;

  public MainActivity_MembersInjector(MembersInjector<DefaultFragmentActivity> supertypeInjector,
      Provider<SettingsUtils> settingsUtilsProvider,
      Provider<GoogleLocationService> googleLocationServiceProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // argument is not caught here, and shows up later as a NullPointerException inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert settingsUtilsProvider != null;
    this.settingsUtilsProvider = settingsUtilsProvider;
    assert googleLocationServiceProvider != null;
    this.googleLocationServiceProvider = googleLocationServiceProvider;
  }

  @Override
  public final void injectMembers(MainActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The providers are called on every injection. Whether two activities get the same instance
    // depends on how the provider is bound.
    instance.settingsUtils = settingsUtilsProvider.get();
    instance.googleLocationService = googleLocationServiceProvider.get();
  }

  /**
   * Static factory that only forwards its three arguments to the constructor.
   */
  public static MembersInjector<MainActivity> create(MembersInjector<DefaultFragmentActivity> supertypeInjector,
      Provider<SettingsUtils> settingsUtilsProvider,
      Provider<GoogleLocationService> googleLocationServiceProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, settingsUtilsProvider, googleLocationServiceProvider);
  }
}
