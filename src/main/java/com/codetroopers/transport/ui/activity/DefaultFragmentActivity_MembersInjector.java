/*
 * Dagger members injector for DefaultFragmentActivity. After the AppCompatActivity injector has
 * filled inherited fields, it sets the eventBus field from the CTBus provider.
 */
package com.codetroopers.transport.ui.activity;

import android.support.v7.app.AppCompatActivity;

import com.codetroopers.transport.core.CTBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultFragmentActivity_MembersInjector
    implements MembersInjector<DefaultFragmentActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<CTBus> eventBusProvider;

  /**
   * Public, so it can be built directly or through create, which only forwards here.
   */
  public DefaultFragmentActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<CTBus> eventBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DefaultFragmentActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<CTBus> eventBusProvider) {
    return new DefaultFragmentActivity_MembersInjector(supertypeInjector, eventBusProvider);
  }

  @Override
  public final void injectMembers(DefaultFragmentActivity instance) {
    // Null is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.eventBus = eventBusProvider.get();
  }
}
