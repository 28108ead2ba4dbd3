/*
 * Fills the dependency fields of any ExceptionAsyncTask, for any parameter, progress and result
 * types. injectMembers first lets the AsyncTaskListenable injector fill superclass fields, then
 * sets the REST service, analytics helper and database service from their providers. A null target
 * raises NullPointerException.
 */
package com.codetroopers.transport.tasks;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.server.CTRestApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExceptionAsyncTask_MembersInjector<Params, Progress, Result> implements MembersInjector<ExceptionAsyncTask<Params, Progress, Result>> {
  /**
   * Handles the superclass fields, so it must run before this class's own fields are set.
   */
  private final MembersInjector<AsyncTaskListenable<Params,Progress,Result>> superInjector;
  private final Provider<CTRestApiService> ctRestApiServiceProvider;
  private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;
  private final Provider<DatabaseService> databaseServiceProvider;

  private ExceptionAsyncTask_MembersInjector(MembersInjector<AsyncTaskListenable<Params,Progress,Result>> superInjector, Provider<CTRestApiService> ctRestApiServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<DatabaseService> databaseServiceProvider) {
    // These null checks only run when JVM assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert ctRestApiServiceProvider != null;
    this.ctRestApiServiceProvider = ctRestApiServiceProvider;
    assert analyticsUtilProvider != null;
    this.analyticsUtilProvider = analyticsUtilProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(ExceptionAsyncTask<Params, Progress, Result> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields must be set before the task's getResults and error handling run, since both
    // use them without null checks.
    superInjector.injectMembers(instance);
    instance.ctRestApiService = ctRestApiServiceProvider.get();
    instance.analyticsUtil = analyticsUtilProvider.get();
    instance.databaseService = databaseServiceProvider.get();
  }

  /**
   * Only entry point for building this injector; the generic parameters are inferred from the
   * superclass injector passed in, so one injector serves a single task type.
   */
  public static <Params, Progress, Result> MembersInjector<ExceptionAsyncTask<Params, Progress, Result>> create(MembersInjector<AsyncTaskListenable<Params,Progress,Result>> superInjector, Provider<CTRestApiService> ctRestApiServiceProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider, Provider<DatabaseService> databaseServiceProvider) {  return new ExceptionAsyncTask_MembersInjector<Params, Progress, Result>(superInjector, ctRestApiServiceProvider, analyticsUtilProvider, databaseServiceProvider);
  }
}
