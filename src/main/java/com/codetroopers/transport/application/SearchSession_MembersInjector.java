/*
 * Completes a SearchSession by fetching the bus from its provider and calling registerOnBus with
 * it; null instances are rejected.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.core.CTBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchSession_MembersInjector implements MembersInjector<SearchSession> {
  private final Provider<CTBus> busProvider;

  public SearchSession_MembersInjector(Provider<CTBus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(SearchSession instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The bus is looked up on every call, so each injected session registers with whatever
    // instance the provider returns at that moment.
    instance.registerOnBus(busProvider.get());
  }

  public static MembersInjector<SearchSession> create(Provider<CTBus> busProvider) {
    return new SearchSession_MembersInjector(busProvider);
  }
}
