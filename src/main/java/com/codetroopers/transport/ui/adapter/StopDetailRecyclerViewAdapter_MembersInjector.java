/*
 * Dagger members injector that fills StopDetailRecyclerViewAdapter's databaseService field. create
 * builds it from an injector for the RecyclerView.Adapter supertype and a DatabaseService
 * provider. injectMembers first runs the supertype injection and then assigns a value from the
 * provider. The adapter's constructor reaches it through Application.injector().inject(this)
 * before it queries the database.
 */
package com.codetroopers.transport.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopDetailRecyclerViewAdapter_MembersInjector implements MembersInjector<StopDetailRecyclerViewAdapter> {
  private final MembersInjector<RecyclerView.Adapter<StopDetailsActivityListCardViewHolder>> supertypeInjector;
  private final Provider<DatabaseService> databaseServiceProvider;

  public StopDetailRecyclerViewAdapter_MembersInjector(MembersInjector<RecyclerView.Adapter<StopDetailsActivityListCardViewHolder>> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null argument is stored
    // without any check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public final void injectMembers(StopDetailRecyclerViewAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members of the supertype are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection, so whether adapters share one DatabaseService
    // depends on how it is bound.
    instance.databaseService = databaseServiceProvider.get();
  }

  public static MembersInjector<StopDetailRecyclerViewAdapter> create(MembersInjector<RecyclerView.Adapter<StopDetailsActivityListCardViewHolder>> supertypeInjector, Provider<DatabaseService> databaseServiceProvider) {  
      return new StopDetailRecyclerViewAdapter_MembersInjector(supertypeInjector, databaseServiceProvider);
  }
}
