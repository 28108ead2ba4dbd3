/*
 * Dagger members injector that fills Application's three @Inject fields. injectMembers first runs
 * the supertype injector for android.app.Application, then sets databaseService, databaseHelper
 * and updateApiService from their providers in that order, so each provider is resolved once per
 * injection.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.UpdateApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final MembersInjector<android.app.Application> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;
  private final Provider<UpdateApiService> updateApiServiceProvider;

  public Application_MembersInjector(MembersInjector<android.app.Application> supertypeInjector, Provider<DatabaseService> databaseServiceProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<UpdateApiService> updateApiServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
    assert updateApiServiceProvider != null;
    this.updateApiServiceProvider = updateApiServiceProvider;
  }

  @Override public void injectMembers(Application instance) {  
    // A null target is rejected before any provider is resolved, so no dependency gets created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members of the superclass are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // These fields are package-private in Application, which lets this class in the same package
    // assign them directly.
    instance.databaseService = databaseServiceProvider.get();
    instance.databaseHelper = databaseHelperProvider.get();
    instance.updateApiService = updateApiServiceProvider.get();
  }

  public static MembersInjector<Application> create(MembersInjector<android.app.Application> supertypeInjector, Provider<DatabaseService> databaseServiceProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<UpdateApiService> updateApiServiceProvider) {  
    return new Application_MembersInjector(supertypeInjector, databaseServiceProvider, databaseHelperProvider, updateApiServiceProvider);
  }
}
