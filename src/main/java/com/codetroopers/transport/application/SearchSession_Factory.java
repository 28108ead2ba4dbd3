/*
 * Creates a SearchSession and runs member injection on it before returning it, so the new session
 * is already registered on the bus.
 */
package com.codetroopers.transport.application;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SearchSession_Factory implements Factory<SearchSession> {
  private final MembersInjector<SearchSession> membersInjector;

  public SearchSession_Factory(MembersInjector<SearchSession> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SearchSession get() {
    // Construction must come first because injectMembers needs the instance; each get() makes a
    // new object.
    SearchSession instance = new SearchSession();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchSession> create(
      MembersInjector<SearchSession> membersInjector) {
    return new SearchSession_Factory(membersInjector);
  }
}
