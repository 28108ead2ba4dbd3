/*
 * Fills a RealTimeAddStopFragment's injected fields: first everything BaseFragment declares,
 * through the supertype injector, then bus and databaseService from their providers. The providers
 * are fixed at construction and asked again on every injectMembers call.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealTimeAddStopFragment_MembersInjector implements MembersInjector<RealTimeAddStopFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CTBus> busProvider;
  private final Provider<DatabaseService> databaseServiceProvider;

  public RealTimeAddStopFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<CTBus> busProvider, Provider<DatabaseService> databaseServiceProvider) {  
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(RealTimeAddStopFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bus = busProvider.get();
    instance.databaseService = databaseServiceProvider.get();
  }

  /**
   * Static factory that builds the same object as the constructor, taking the arguments in the
   * same order.
   */
  public static MembersInjector<RealTimeAddStopFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CTBus> busProvider, Provider<DatabaseService> databaseServiceProvider) {  
    return new RealTimeAddStopFragment_MembersInjector(
      supertypeInjector, busProvider, databaseServiceProvider);
  }
}
