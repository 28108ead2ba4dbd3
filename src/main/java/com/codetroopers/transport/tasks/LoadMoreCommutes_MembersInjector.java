/*
 * Dagger members injector that fills the @Inject fields of LoadMoreCommutes. create pairs the
 * injector for the ExceptionAsyncTask superclass with providers for DatabaseService and
 * CTRestApiService. Each injectMembers call first lets the superclass injector fill inherited
 * fields, then sets databaseService and ctRestApiService from the providers.
 */
package com.codetroopers.transport.tasks;

import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.TravelsResult;
import com.codetroopers.transport.server.CTRestApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadMoreCommutes_MembersInjector implements MembersInjector<LoadMoreCommutes> {
  private final MembersInjector<ExceptionAsyncTask<Void, Void, TravelsResult>>
      supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<CTRestApiService> ctRestApiServiceProvider;

  /**
   * Private, so instances come only through create.
   */
  private LoadMoreCommutes_MembersInjector(
      MembersInjector<ExceptionAsyncTask<Void, Void, TravelsResult>> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CTRestApiService> ctRestApiServiceProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument goes
    // unnoticed until injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert ctRestApiServiceProvider != null;
    this.ctRestApiServiceProvider = ctRestApiServiceProvider;
  }

  public static MembersInjector<LoadMoreCommutes> create(
      MembersInjector<ExceptionAsyncTask<Void, Void, TravelsResult>> supertypeInjector,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<CTRestApiService> ctRestApiServiceProvider) {
    return new LoadMoreCommutes_MembersInjector(
        supertypeInjector, databaseServiceProvider, ctRestApiServiceProvider);
  }

  @Override
  public final void injectMembers(LoadMoreCommutes instance) {
    // Null is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first, so inherited fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.databaseService = databaseServiceProvider.get();
    instance.ctRestApiService = ctRestApiServiceProvider.get();
  }
}
