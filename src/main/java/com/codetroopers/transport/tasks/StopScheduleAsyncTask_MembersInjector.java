/*
 * Dagger members injector for StopScheduleAsyncTask. It stores the injector for the
 * AsyncTaskListenable superclass and a CTRestApiService provider. injectMembers runs the
 * superclass injector before setting ctRestApiService, so inherited fields are filled first.
 */
package com.codetroopers.transport.tasks;

import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.StopAreaSchedule;
import com.codetroopers.transport.server.CTRestApiService;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class StopScheduleAsyncTask_MembersInjector
    implements MembersInjector<StopScheduleAsyncTask> {
  private final MembersInjector<AsyncTaskListenable<StopArea, Void, List<StopAreaSchedule>>>
      supertypeInjector;
  private final Provider<CTRestApiService> ctRestApiServiceProvider;

  /**
   * Private, so instances come only through create.
   */
  private StopScheduleAsyncTask_MembersInjector(
      MembersInjector<AsyncTaskListenable<StopArea, Void, List<StopAreaSchedule>>>
          supertypeInjector,
      Provider<CTRestApiService> ctRestApiServiceProvider) {
    // Checked only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctRestApiServiceProvider != null;
    this.ctRestApiServiceProvider = ctRestApiServiceProvider;
  }

  public static MembersInjector<StopScheduleAsyncTask> create(
      MembersInjector<AsyncTaskListenable<StopArea, Void, List<StopAreaSchedule>>>
          supertypeInjector,
      Provider<CTRestApiService> ctRestApiServiceProvider) {
    return new StopScheduleAsyncTask_MembersInjector(supertypeInjector, ctRestApiServiceProvider);
  }

  @Override
  public final void injectMembers(StopScheduleAsyncTask instance) {
    // A null instance is rejected explicitly instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried again on every injection.
    instance.ctRestApiService = ctRestApiServiceProvider.get();
  }
}
