/*
 * Declares the application's singleton-scoped dependency graph, built from AndroidModule,
 * AnalyticsModule, DaggerModule and DaoModule. Objects the graph does not create, such as
 * activities, fragments, adapters, views and tasks, pass themselves to an inject method to have
 * their @Inject fields and methods filled. Other code pulls the bus, a search session, the
 * database service and the task registry straight from the component. Because the component is
 * @Singleton, bindings with that scope are built once and shared for the component's lifetime.
 */
package com.codetroopers.transport.application;

import com.codetroopers.transport.core.AsyncTaskRegistry;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Holder for the dagger's component.
 */
@Singleton
@Component(modules = {
		AndroidModule.class, AnalyticsModule.class, DaggerModule.class, DaoModule.class
})
public interface Injector {
	/**
	 * Injection targets
	 */

	void inject(Application content);
	// Member injection is chosen by the declared parameter type, so each target type needs its own
	// overload; passing a subclass fills only the members of the declared type. Call inject before
	// the target reads any injected field.
	void inject(com.codetroopers.transport.MainActivity content);
	// DatabaseHelper is itself an injection target here, while the DAO factories receive it
	// through a Provider.
	void inject(com.codetroopers.transport.database.DatabaseHelper content);
	void inject(com.codetroopers.transport.database.cursor.LineCursor content);
	void inject(com.codetroopers.transport.database.cursor.LineStopCursor content);
	void inject(com.codetroopers.transport.database.cursor.StopAreaCursor content);
	void inject(com.codetroopers.transport.services.AlertingService content);
	void inject(com.codetroopers.transport.services.NotificationService content);
	void inject(com.codetroopers.transport.tasks.StopScheduleAsyncTask content);
	void inject(com.codetroopers.transport.ui.activity.LineStopListActivity content);
	void inject(com.codetroopers.transport.ui.activity.LineStopMapActivity content);
	void inject(com.codetroopers.transport.ui.activity.MapStopsActivity content);
	void inject(com.codetroopers.transport.ui.activity.RealTimeAddStopActivity content);
	void inject(com.codetroopers.transport.ui.activity.StopDetailsActivity content);
	void inject(com.codetroopers.transport.ui.activity.TravelsDetailActivity content);
    void inject(com.codetroopers.transport.ui.activity.TravelsDetailForScheduledTravelActivity content);
	void inject(com.codetroopers.transport.ui.activity.TravelsDetailWalkOnlyActivity content);
	// Nested task and helper classes get their own overloads because injecting the enclosing
	// activity or fragment does not reach their instances.
	void inject(com.codetroopers.transport.ui.activity.TravelsSummaryActivity.FindTravelsAsyncTask content);
	void inject(com.codetroopers.transport.ui.activity.TravelsSummaryActivity.LoadMoreCommutesInDisplayCommutes content);
	void inject(com.codetroopers.transport.ui.activity.TravelsSummaryActivity content);
	void inject(com.codetroopers.transport.ui.adapter.LineCursorAdapter.DisruptionDetailAdapter content);
	void inject(com.codetroopers.transport.ui.adapter.StopAreaCursorAdapter content);
	void inject(com.codetroopers.transport.ui.adapter.StopAreaListTabbedFragmentPagerAdapter content);
	void inject(com.codetroopers.transport.ui.adapter.StopDetailRecyclerViewAdapter content);
	void inject(com.codetroopers.transport.ui.adapter.TravelDetailStepsAdapter content);
	void inject(com.codetroopers.transport.ui.adapter.TravelDetailsAdapter content);
	void inject(com.codetroopers.transport.ui.fragment.AboutFragment content);
	void inject(com.codetroopers.transport.ui.fragment.DevToolsFragment content);
	void inject(com.codetroopers.transport.ui.fragment.LineListFragment content);
	void inject(com.codetroopers.transport.ui.fragment.LineStopListFragment content);
	void inject(com.codetroopers.transport.ui.fragment.MapStopDetailsFragment content);
	void inject(com.codetroopers.transport.ui.fragment.MapStopsFragment content);
	void inject(com.codetroopers.transport.ui.fragment.RealTimeAddStopFragment content);
	void inject(com.codetroopers.transport.ui.fragment.RealTimeFragment content);
	void inject(com.codetroopers.transport.ui.fragment.SearchFragment content);
	void inject(com.codetroopers.transport.ui.fragment.SearchStopAreaFragment content);
	void inject(com.codetroopers.transport.ui.fragment.SettingsContentFragment content);
	void inject(com.codetroopers.transport.ui.fragment.SettingsFragment content);
	void inject(com.codetroopers.transport.ui.fragment.StopAreaListFragment content);
	void inject(com.codetroopers.transport.ui.fragment.StopAreaListTabbedFragment content);
	void inject(com.codetroopers.transport.ui.fragment.TravelDetailFragment.LoadMoreCommutesTravelsInViewPagerItem content);
	void inject(com.codetroopers.transport.ui.fragment.TravelDetailFragment content);
	void inject(com.codetroopers.transport.ui.fragment.TravelDetailMapFragment content);
	void inject(com.codetroopers.transport.ui.fragment.TravelDetailStepsFragment content);
	void inject(com.codetroopers.transport.ui.gesture.KonamiCodeListener content);
	void inject(com.codetroopers.transport.ui.layout.NavigateButtons content);
	void inject(com.codetroopers.transport.ui.layout.WalkTravelLayout content);
	void inject(com.codetroopers.transport.ui.view.FavoriteHandler content);
	void inject(com.codetroopers.transport.ui.view.FavoriteHandlerV2 content);
	void inject(com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardViewHolder content);


	/**
	 * Exposed objects
	 */

	CTBus getBus();

	// SearchSession is @Singleton, so within this component every call returns the same instance,
	// which registers itself on the bus during member injection when first built.
	SearchSession instanciateSearchSession();

    // These getters let code reach the service and the registry straight from the component
    // instead of through an inject method.
    DatabaseService getDatabaseService();

    AsyncTaskRegistry getAsyncTaskRegistry();
}
