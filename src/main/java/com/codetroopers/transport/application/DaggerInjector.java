/*
 * Builds the app's object graph and hands it out through the Injector methods. Builder fills in
 * any module left unset and passes itself to the constructor. The constructor runs initialize and
 * then initialize1, which create each provider and members injector in dependency order; each one
 * captures providers assigned earlier. Providers wrapped in ScopedProvider keep one shared
 * instance for the life of this injector. The others call their factory or module again on every
 * get. The inject methods pass an object the caller created to the matching members injector, and
 * the four getters return scoped instances.
 */
package com.codetroopers.transport.application;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.codetroopers.transport.MainActivity;
import com.codetroopers.transport.MainActivity_MembersInjector;
import com.codetroopers.transport.analytics.GoogleAnalyticsProfiler;
import com.codetroopers.transport.analytics.GoogleAnalyticsProfiler_Factory;
import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.AsyncTaskRegistry;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseHelper;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.database.cursor.LineCursor;
import com.codetroopers.transport.database.cursor.LineCursor_MembersInjector;
import com.codetroopers.transport.database.cursor.LineStopCursor;
import com.codetroopers.transport.database.cursor.LineStopCursor_MembersInjector;
import com.codetroopers.transport.database.cursor.StopAreaCursor;
import com.codetroopers.transport.database.cursor.StopAreaCursor_MembersInjector;
import com.codetroopers.transport.entities.FavoriteStopArea;
import com.codetroopers.transport.entities.LastSearch;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.LineColors;
import com.codetroopers.transport.entities.LineDirection;
import com.codetroopers.transport.entities.LineDisruptionMessage;
import com.codetroopers.transport.entities.LineStopArea;
import com.codetroopers.transport.entities.RealTimeStopArea;
import com.codetroopers.transport.entities.ScheduledAlerts;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.entities.TravelsResult;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.server.RestService;
import com.codetroopers.transport.server.RestServiceFactory;
import com.codetroopers.transport.server.RestServiceFactory_Factory;
import com.codetroopers.transport.server.UpdateApiService;
import com.codetroopers.transport.server.UpdateApiService_Factory;
import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;
import com.codetroopers.transport.services.AlertingService;
import com.codetroopers.transport.services.AlertingService_Factory;
import com.codetroopers.transport.services.AlertingService_MembersInjector;
import com.codetroopers.transport.services.GoogleLocationService;
import com.codetroopers.transport.services.GoogleLocationService_Factory;
import com.codetroopers.transport.services.MenuService;
import com.codetroopers.transport.services.NotificationService;
import com.codetroopers.transport.services.NotificationService_MembersInjector;
import com.codetroopers.transport.services.StopAreaService;
import com.codetroopers.transport.tasks.ExceptionAsyncTask;
import com.codetroopers.transport.tasks.ExceptionAsyncTask_MembersInjector;
import com.codetroopers.transport.tasks.LoadMoreCommutes;
import com.codetroopers.transport.tasks.LoadMoreCommutes_MembersInjector;
import com.codetroopers.transport.tasks.StopScheduleAsyncTask;
import com.codetroopers.transport.tasks.StopScheduleAsyncTask_MembersInjector;
import com.codetroopers.transport.ui.activity.DefaultFragmentActivity;
import com.codetroopers.transport.ui.activity.DefaultFragmentActivity_MembersInjector;
import com.codetroopers.transport.ui.activity.LineStopListActivity;
import com.codetroopers.transport.ui.activity.LineStopMapActivity;
import com.codetroopers.transport.ui.activity.LineStopMapActivity_MembersInjector;
import com.codetroopers.transport.ui.activity.MapStopsActivity;
import com.codetroopers.transport.ui.activity.MapStopsActivity_MembersInjector;
import com.codetroopers.transport.ui.activity.RealTimeAddStopActivity;
import com.codetroopers.transport.ui.activity.RealTimeAddStopActivity_MembersInjector;
import com.codetroopers.transport.ui.activity.StopDetailsActivity;
import com.codetroopers.transport.ui.activity.StopDetailsActivity_MembersInjector;
import com.codetroopers.transport.ui.activity.TravelsDetailActivity;
import com.codetroopers.transport.ui.activity.TravelsDetailActivity_MembersInjector;
import com.codetroopers.transport.ui.activity.TravelsDetailForScheduledTravelActivity;
import com.codetroopers.transport.ui.activity.TravelsDetailForScheduledTravelActivity_MembersInjector;
import com.codetroopers.transport.ui.activity.TravelsDetailWalkOnlyActivity;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity.FindTravelsAsyncTask;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity.LoadMoreCommutesInDisplayCommutes;
import com.codetroopers.transport.ui.activity.TravelsSummaryActivity_MembersInjector;
import com.codetroopers.transport.ui.adapter.LineCursorAdapter;
import com.codetroopers.transport.ui.adapter.LineCursorAdapter$DisruptionDetailAdapter_MembersInjector;
import com.codetroopers.transport.ui.adapter.StopAreaCursorAdapter;
import com.codetroopers.transport.ui.adapter.StopAreaCursorAdapter_MembersInjector;
import com.codetroopers.transport.ui.adapter.StopAreaListTabbedFragmentPagerAdapter;
import com.codetroopers.transport.ui.adapter.StopAreaListTabbedFragmentPagerAdapter_MembersInjector;
import com.codetroopers.transport.ui.adapter.StopDetailRecyclerViewAdapter;
import com.codetroopers.transport.ui.adapter.StopDetailRecyclerViewAdapter_MembersInjector;
import com.codetroopers.transport.ui.adapter.TravelDetailStepsAdapter;
import com.codetroopers.transport.ui.adapter.TravelDetailStepsAdapter_MembersInjector;
import com.codetroopers.transport.ui.adapter.TravelDetailsAdapter;
import com.codetroopers.transport.ui.adapter.TravelDetailsAdapter_MembersInjector;
import com.codetroopers.transport.ui.fragment.AboutFragment;
import com.codetroopers.transport.ui.fragment.AboutFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.BaseFragment;
import com.codetroopers.transport.ui.fragment.BaseFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.DevToolsFragment;
import com.codetroopers.transport.ui.fragment.DevToolsFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.LineListFragment;
import com.codetroopers.transport.ui.fragment.LineListFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.LineStopListFragment;
import com.codetroopers.transport.ui.fragment.LineStopListFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.MapStopDetailsFragment;
import com.codetroopers.transport.ui.fragment.MapStopDetailsFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.MapStopsFragment;
import com.codetroopers.transport.ui.fragment.MapStopsFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.RealTimeAddStopFragment;
import com.codetroopers.transport.ui.fragment.RealTimeAddStopFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.RealTimeFragment;
import com.codetroopers.transport.ui.fragment.RealTimeFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.SearchFragment;
import com.codetroopers.transport.ui.fragment.SearchFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.SearchStopAreaFragment;
import com.codetroopers.transport.ui.fragment.SearchStopAreaFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.SettingsContentFragment;
import com.codetroopers.transport.ui.fragment.SettingsContentFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.SettingsFragment;
import com.codetroopers.transport.ui.fragment.StopAreaListFragment;
import com.codetroopers.transport.ui.fragment.StopAreaListFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.StopAreaListTabbedFragment;
import com.codetroopers.transport.ui.fragment.StopAreaListTabbedFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.TravelDetailFragment;
import com.codetroopers.transport.ui.fragment.TravelDetailFragment.LoadMoreCommutesTravelsInViewPagerItem;
import com.codetroopers.transport.ui.fragment.TravelDetailFragment_MembersInjector;
import com.codetroopers.transport.ui.fragment.TravelDetailMapFragment;
import com.codetroopers.transport.ui.fragment.TravelDetailStepsFragment;
import com.codetroopers.transport.ui.gesture.KonamiCodeListener;
import com.codetroopers.transport.ui.gesture.KonamiCodeListener_MembersInjector;
import com.codetroopers.transport.ui.layout.NavigateButtons;
import com.codetroopers.transport.ui.layout.NavigateButtons_MembersInjector;
import com.codetroopers.transport.ui.layout.WalkTravelLayout;
import com.codetroopers.transport.ui.layout.WalkTravelLayout_MembersInjector;
import com.codetroopers.transport.ui.view.FavoriteHandler;
import com.codetroopers.transport.ui.view.FavoriteHandlerV2;
import com.codetroopers.transport.ui.view.FavoriteHandlerV2_MembersInjector;
import com.codetroopers.transport.ui.view.FavoriteHandler_MembersInjector;
import com.codetroopers.transport.ui.viewHolder.StopDetailsActivityListCardViewHolder;
import com.codetroopers.transport.util.Network;
import com.codetroopers.transport.util.Network_Factory;
import com.codetroopers.transport.util.SettingsUtils;
import com.codetroopers.transport.util.SettingsUtils_Factory;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.j256.ormlite.dao.Dao;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The fields are each assigned exactly once during construction and only read afterwards, so the
 * shape of the graph is fixed once an instance exists.
 */
public final class DaggerInjector implements Injector {
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<DefaultFragmentActivity> defaultFragmentActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<TravelsSummaryActivity> travelsSummaryActivityMembersInjector;
  private Provider<CTRestApiService> provideCTRestApiServiceProvider;
  private Provider<RestService> provideRestServiceProvider;
  private Provider<RestServiceFactory> restServiceFactoryProvider;
  private Provider<Network> networkProvider;
  private Provider<SettingsUtils> settingsUtilsProvider;
  /**
   * Not scoped: each get asks AndroidModule for the preferences again, and each new SettingsUtils
   * or KonamiCodeListener injection makes its own call.
   */
  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;
  private Provider<Context> provideAppContextProvider;
  private Provider<GoogleAnalytics> provideGoogleAnalyticsProvider;
  private Provider<Tracker> provideTrackerProvider;
  private Provider<GoogleAnalyticsProfiler> googleAnalyticsProfilerProvider;
  private Provider<DatabaseService> provideDatabaseServiceProvider;
  private Provider<DatabaseHelper> provideDatabaseHelperProvider;
  /**
   * The eleven DAO providers are unscoped, but they all read the single scoped DatabaseHelper, so
   * repeated gets return DAOs built over the same helper.
   */
  private Provider<Dao<StopArea, Integer>> provideStopAreaDaoProvider;
  private Provider<Dao<Version, Integer>> provideVersionDaoProvider;
  private Provider<Dao<Line, Integer>> provideLineDaoProvider;
  private Provider<Dao<LineColors, Integer>> provideLineColorDaoProvider;
  private Provider<Dao<LineDirection, Integer>> provideLineDirectionDaoProvider;
  private Provider<Dao<LineStopArea, Integer>> provideLineStopAreaDaoProvider;
  private Provider<Dao<FavoriteStopArea, Integer>> provideFavoriteStopAreaDaoProvider;
  private Provider<Dao<ScheduledAlerts, Integer>> provideScheduledAlertsDaoProvider;
  private Provider<Dao<RealTimeStopArea, Integer>> provideRealTimeStopAreaDaoProvider;
  private Provider<Dao<LineDisruptionMessage, Integer>> provideLineDisruptionMessageDaoProvider;
  private Provider<Dao<LastSearch, Integer>> provideLastSearchDaoProvider;
  private Provider<UpdateApiService> updateApiServiceProvider;
  private MembersInjector<Application> applicationMembersInjector;
  private MembersInjector<NotificationService> notificationServiceMembersInjector;
  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;
  private Provider<AlarmManager> provideAlarmManagerProvider;
  private MembersInjector<AlertingService> alertingServiceMembersInjector;
  /**
   * There are two injectors for ExceptionAsyncTask with different type arguments, built the same
   * way. This first one serves as the supertype injector for LoadMoreCommutes.
   */
  private MembersInjector<ExceptionAsyncTask<Void, Void, TravelsResult>> exceptionAsyncTaskMembersInjector;
  /**
   * Read only through findTravelsAsyncTaskMembersInjector, which delegates to it.
   */
  private MembersInjector<ExceptionAsyncTask<ItineraryRequestParam, Void, TravelsResult>> exceptionAsyncTaskMembersInjector1;
  private Provider<TransportAnalyticsUtil> provideTransportAnalyticsUtilProvider;
  private MembersInjector<LoadMoreCommutes> loadMoreCommutesMembersInjector;
  private MembersInjector<TravelDetailFragment.LoadMoreCommutesTravelsInViewPagerItem> loadMoreCommutesTravelsInViewPagerItemMembersInjector;
  private MembersInjector<StopAreaListFragment> stopAreaListFragmentMembersInjector;
  private MembersInjector<TravelsSummaryActivity.LoadMoreCommutesInDisplayCommutes> loadMoreCommutesInDisplayCommutesMembersInjector;
  private MembersInjector<LineCursorAdapter.DisruptionDetailAdapter> disruptionDetailAdapterMembersInjector;
  /**
   * Builds a new AlertingService on each get: it runs the constructor, then applies
   * alertingServiceMembersInjector. The scoped MenuService is built only once, so it keeps only
   * the instance from its first creation.
   */
  private Provider<AlertingService> alertingServiceProvider;
  private MembersInjector<LineCursor> lineCursorMembersInjector;
  private Provider<StopAreaService> provideStopAreaServiceProvider;
  private MembersInjector<StopAreaCursor> stopAreaCursorMembersInjector;
  private MembersInjector<LineStopCursor> lineStopCursorMembersInjector;
  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;
  private MembersInjector<StopDetailRecyclerViewAdapter> stopDetailRecyclerViewAdapterMembersInjector;
  private MembersInjector<NavigateButtons> navigateButtonsMembersInjector;
  private MembersInjector<TravelDetailStepsAdapter> travelDetailStepsAdapterMembersInjector;
  /**
   * Scoped, so every class that is given the bus here shares one CTBus instance, and getBus
   * returns that same one.
   */
  private Provider<CTBus> provideOttoBusProvider;
  private MembersInjector<KonamiCodeListener> konamiCodeListenerMembersInjector;
  private MembersInjector<StopAreaListTabbedFragmentPagerAdapter> stopAreaListTabbedFragmentPagerAdapterMembersInjector;
  private MembersInjector<FavoriteHandler> favoriteHandlerMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<FavoriteHandlerV2> favoriteHandlerV2MembersInjector;
  private MembersInjector<TravelsDetailActivity> travelsDetailActivityMembersInjector;
  private MembersInjector<TravelDetailsAdapter> travelDetailsAdapterMembersInjector;
  private MembersInjector<MapStopsFragment> mapStopsFragmentMembersInjector;
  private MembersInjector<MapStopsActivity> mapStopsActivityMembersInjector;
  private Provider<GoogleLocationService> googleLocationServiceProvider;
  private MembersInjector<StopDetailsActivity> stopDetailsActivityMembersInjector;
  private MembersInjector<RealTimeFragment> realTimeFragmentMembersInjector;
  private Provider<InputMethodManager> provideInputMethodManagerProvider;
  private Provider<LayoutInflater> provideLayoutInflaterProvider;
  private MembersInjector<WalkTravelLayout> walkTravelLayoutMembersInjector;
  private MembersInjector<StopAreaListTabbedFragment> stopAreaListTabbedFragmentMembersInjector;
  private MembersInjector<DevToolsFragment> devToolsFragmentMembersInjector;
  private MembersInjector<RealTimeAddStopFragment> realTimeAddStopFragmentMembersInjector;
  private MembersInjector<StopAreaCursorAdapter> stopAreaCursorAdapterMembersInjector;
  private MembersInjector<SettingsContentFragment> settingsContentFragmentMembersInjector;
  /**
   * Scoped: instanciateSearchSession returns the same SearchSession on every call to this
   * injector.
   */
  private Provider<SearchSession> searchSessionProvider;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  private MembersInjector<TravelDetailFragment> travelDetailFragmentMembersInjector;
  private Provider<MenuService> provideMenuUtilsProvider;
  private MembersInjector<SearchStopAreaFragment> searchStopAreaFragmentMembersInjector;
  private MembersInjector<MapStopDetailsFragment> mapStopDetailsFragmentMembersInjector;
  private MembersInjector<TravelDetailStepsFragment> travelDetailStepsFragmentMembersInjector;
  private MembersInjector<LineStopListFragment> lineStopListFragmentMembersInjector;
  private MembersInjector<SearchSession> searchSessionMembersInjector;
  private MembersInjector<LineListFragment> lineListFragmentMembersInjector;
  private MembersInjector<RealTimeAddStopActivity> realTimeAddStopActivityMembersInjector;
  private MembersInjector<TravelDetailMapFragment> travelDetailMapFragmentMembersInjector;
  private MembersInjector<TravelsDetailForScheduledTravelActivity> travelsDetailForScheduledTravelActivityMembersInjector;
  private MembersInjector<StopScheduleAsyncTask> stopScheduleAsyncTaskMembersInjector;
  /**
   * Scoped registry that only getAsyncTaskRegistry reads; no members injector in this class
   * receives it.
   */
  private Provider<AsyncTaskRegistry> provideAsyncTaskRegistryProvider;
  private MembersInjector<LineStopMapActivity> lineStopMapActivityMembersInjector;
  private MembersInjector<TravelsSummaryActivity.FindTravelsAsyncTask> findTravelsAsyncTaskMembersInjector;

  /**
   * Package-private; Builder.build calls it after it has filled all four module fields.
   */
  DaggerInjector(Builder builder) {  
    // Checked only when assertions are enabled. Without that check, a null builder fails on the
    // first module read in initialize.
    assert builder != null;
    // initialize must run first. initialize1 passes providers that initialize sets, such as
    // baseFragmentMembersInjector, googleLocationServiceProvider and the bus; reversing the calls
    // would hand null fields to the factories.
    initialize(builder);
    initialize1(builder);
  }
  
  /**
   * Lets callers set their own module instances before build; any module left unset gets a default
   * instance.
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Shortcut for a builder with nothing set, so all four modules are default-constructed.
   */
  public static Injector create() {  
    return builder().build();
  }

  /**
   * Each create call reads fields assigned above it, because the value is copied into the factory
   * at the call. Moving a line above a provider it uses would capture null.
   */
  private void initialize(final Builder builder) {  
    // Scoped so the whole graph sees one application Context. The shared-preferences,
    // notification, alarm, input-method and layout-inflater providers are all built from it.
    this.provideAppContextProvider = ScopedProvider.create(AndroidModule_ProvideAppContextFactory.create(builder.androidModule));
    // One helper per injector; every DAO provider and the database service below share it.
    this.provideDatabaseHelperProvider = ScopedProvider.create(DaoModule_ProvideDatabaseHelperFactory.create(builder.daoModule, provideAppContextProvider));
    // Unscoped: each get calls DaoModule again with the shared helper.
    this.provideStopAreaDaoProvider = DaoModule_ProvideStopAreaDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideVersionDaoProvider = DaoModule_ProvideVersionDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideLineDaoProvider = DaoModule_ProvideLineDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideLineColorDaoProvider = DaoModule_ProvideLineColorDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideLineDirectionDaoProvider = DaoModule_ProvideLineDirectionDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideLineStopAreaDaoProvider = DaoModule_ProvideLineStopAreaDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideFavoriteStopAreaDaoProvider = DaoModule_ProvideFavoriteStopAreaDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideScheduledAlertsDaoProvider = DaoModule_ProvideScheduledAlertsDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideRealTimeStopAreaDaoProvider = DaoModule_ProvideRealTimeStopAreaDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideLineDisruptionMessageDaoProvider = DaoModule_ProvideLineDisruptionMessageDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    this.provideLastSearchDaoProvider = DaoModule_ProvideLastSearchDaoFactory.create(builder.daoModule, provideDatabaseHelperProvider);
    // Scoped, so the module method runs only once, on the first get. That call pulls one DAO from
    // each of the eleven DAO providers, plus the helper and the context. Later gets return the
    // same service, so the DAO providers are not consulted again for it.
    this.provideDatabaseServiceProvider = ScopedProvider.create(DaoModule_ProvideDatabaseServiceFactory.create(builder.daoModule, provideStopAreaDaoProvider, provideVersionDaoProvider, provideLineDaoProvider, provideLineColorDaoProvider, provideLineDirectionDaoProvider, provideLineStopAreaDaoProvider, provideFavoriteStopAreaDaoProvider, provideScheduledAlertsDaoProvider, provideRealTimeStopAreaDaoProvider, provideLineDisruptionMessageDaoProvider, provideLastSearchDaoProvider, provideDatabaseHelperProvider, provideAppContextProvider));
    // Unscoped, so each get returns whatever AndroidModule yields for the app context at that
    // moment.
    this.provideDefaultSharedPreferencesProvider = AndroidModule_ProvideDefaultSharedPreferencesFactory.create(builder.androidModule, provideAppContextProvider);
    // SettingsUtils and Network are unscoped class factories: each get makes a new instance and
    // fetches its dependencies fresh.
    this.settingsUtilsProvider = SettingsUtils_Factory.create(provideDefaultSharedPreferencesProvider);
    this.networkProvider = Network_Factory.create(settingsUtilsProvider, provideAppContextProvider);
    // Scoped chain: one GoogleAnalytics, one Tracker built from it, and one profiler built from
    // that Tracker.
    this.provideGoogleAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideGoogleAnalyticsFactory.create(builder.analyticsModule, provideAppContextProvider));
    this.provideTrackerProvider = ScopedProvider.create(AnalyticsModule_ProvideTrackerFactory.create(builder.analyticsModule, provideGoogleAnalyticsProvider));
    this.googleAnalyticsProfilerProvider = ScopedProvider.create(GoogleAnalyticsProfiler_Factory.create(provideTrackerProvider));
    // Unscoped: each get builds a new RestServiceFactory from a new Network and the shared
    // profiler.
    this.restServiceFactoryProvider = RestServiceFactory_Factory.create(networkProvider, googleAnalyticsProfilerProvider);
    this.provideRestServiceProvider = DaggerModule_ProvideRestServiceFactory.create(builder.daggerModule, restServiceFactoryProvider);
    // Unscoped on top of unscoped dependencies. Each get of this provider therefore runs the chain
    // again: SharedPreferences, then SettingsUtils, then Network, then RestServiceFactory, then
    // RestService.
    this.provideCTRestApiServiceProvider = DaggerModule_ProvideCTRestApiServiceFactory.create(builder.daggerModule, provideRestServiceProvider, settingsUtilsProvider);
    // Unscoped: each get gives a new UpdateApiService, paired with the one shared DatabaseService.
    this.updateApiServiceProvider = UpdateApiService_Factory.create(provideCTRestApiServiceProvider, provideDatabaseServiceProvider);
    // The noOp supertype injector means only the providers listed here are injected. Providers are
    // read when injectMembers runs, not when this line executes.
    this.applicationMembersInjector = Application_MembersInjector.create(MembersInjectors.noOp(), provideDatabaseServiceProvider, provideDatabaseHelperProvider, updateApiServiceProvider);
    // Scoped: DaggerModule is asked for the bus once per injector.
    this.provideOttoBusProvider = ScopedProvider.create(DaggerModule_ProvideOttoBusFactory.create(builder.daggerModule));
    // The bus is the only dependency set by this injector. MainActivity passes it as its supertype
    // injector, so DefaultFragmentActivity's bus field is filled before MainActivity's own fields.
    this.defaultFragmentActivityMembersInjector = DefaultFragmentActivity_MembersInjector.create(MembersInjectors.noOp(), provideOttoBusProvider);
    // Scoped, so all screens that take it share one location service, built with the shared
    // context and bus.
    this.googleLocationServiceProvider = ScopedProvider.
        create(GoogleLocationService_Factory.create(provideAppContextProvider, provideOttoBusProvider));
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(defaultFragmentActivityMembersInjector, settingsUtilsProvider, googleLocationServiceProvider);
    // Unscoped, unlike the bus: NotificationService, AlertingService and each new AlertingService
    // from the factory get their own lookup.
    this.provideNotificationManagerProvider = AndroidModule_ProvideNotificationManagerFactory.create(builder.androidModule, provideAppContextProvider);
    this.notificationServiceMembersInjector = NotificationService_MembersInjector.create(MembersInjectors.noOp(), provideNotificationManagerProvider);
    this.provideAlarmManagerProvider = AndroidModule_ProvideAlarmManagerFactory.create(builder.androidModule, provideAppContextProvider);
    // Six providers are read on each injection; the context, database service and bus-free Android
    // services come from the providers built above.
    this.alertingServiceMembersInjector = AlertingService_MembersInjector.create(MembersInjectors.noOp(), provideAppContextProvider, provideAlarmManagerProvider, provideNotificationManagerProvider, provideDatabaseServiceProvider, settingsUtilsProvider, provideCTRestApiServiceProvider);
    // Scoped; the many screens, adapters and tasks below that take it all share one instance,
    // built from the shared DatabaseService and Tracker.
    this.provideTransportAnalyticsUtilProvider = ScopedProvider.create(AnalyticsModule_ProvideTransportAnalyticsUtilFactory.create(builder.analyticsModule, provideDatabaseServiceProvider, provideTrackerProvider));
    // Must exist before the next line, which uses it as the supertype injector for
    // LoadMoreCommutes.
    this.exceptionAsyncTaskMembersInjector = ExceptionAsyncTask_MembersInjector.create(MembersInjectors.noOp(), provideCTRestApiServiceProvider, provideTransportAnalyticsUtilProvider, provideDatabaseServiceProvider);
    // Applies the ExceptionAsyncTask injector first, then sets the database service and REST API
    // fields of LoadMoreCommutes.
    this.loadMoreCommutesMembersInjector = LoadMoreCommutes_MembersInjector.create(exceptionAsyncTaskMembersInjector, provideDatabaseServiceProvider, provideCTRestApiServiceProvider);
    // delegatingTo reuses the LoadMoreCommutes injector as is, so this inner task receives exactly
    // those fields and nothing more.
    this.loadMoreCommutesTravelsInViewPagerItemMembersInjector = MembersInjectors.delegatingTo(loadMoreCommutesMembersInjector);
    // The two cursor injectors each need only the shared database service.
    this.lineStopCursorMembersInjector = LineStopCursor_MembersInjector.create(MembersInjectors.noOp(), provideDatabaseServiceProvider);
    this.lineCursorMembersInjector = LineCursor_MembersInjector.create(MembersInjectors.noOp(), provideDatabaseServiceProvider);
    // Unscoped: each get asks DaggerModule for a StopAreaService over the shared database service
    // and helper.
    this.provideStopAreaServiceProvider = DaggerModule_ProvideStopAreaServiceFactory.create(builder.daggerModule, provideDatabaseServiceProvider, provideDatabaseHelperProvider);
    // Reads provideStopAreaServiceProvider, so it must come after it.
    this.stopAreaCursorMembersInjector = StopAreaCursor_MembersInjector.create(MembersInjectors.noOp(), provideStopAreaServiceProvider);
    this.konamiCodeListenerMembersInjector = KonamiCodeListener_MembersInjector.create(provideDefaultSharedPreferencesProvider);
    // FavoriteHandler takes the bus in addition to the two providers it shares with
    // FavoriteHandlerV2 on the next line.
    this.favoriteHandlerMembersInjector = FavoriteHandler_MembersInjector.create(provideDatabaseServiceProvider, provideOttoBusProvider, provideTransportAnalyticsUtilProvider);
    this.favoriteHandlerV2MembersInjector = FavoriteHandlerV2_MembersInjector.create(provideDatabaseServiceProvider, provideTransportAnalyticsUtilProvider);
    this.walkTravelLayoutMembersInjector = WalkTravelLayout_MembersInjector.create(MembersInjectors.noOp(), settingsUtilsProvider);
    // The noOp supertype injector means only the three providers listed are injected into the
    // activity.
    this.travelsSummaryActivityMembersInjector = TravelsSummaryActivity_MembersInjector.create(MembersInjectors.noOp(), provideCTRestApiServiceProvider, provideTransportAnalyticsUtilProvider, provideDatabaseServiceProvider);
    this.travelsDetailActivityMembersInjector = TravelsDetailActivity_MembersInjector.create(MembersInjectors.noOp(), provideTransportAnalyticsUtilProvider);
    this.travelDetailsAdapterMembersInjector = TravelDetailsAdapter_MembersInjector.create(MembersInjectors.noOp(), provideOttoBusProvider);
    this.mapStopsActivityMembersInjector = MapStopsActivity_MembersInjector.create(MembersInjectors.noOp(), provideOttoBusProvider);
    // Takes four providers, among them the unscoped REST API service, so each injection builds a
    // new API client chain.
    this.stopDetailsActivityMembersInjector = StopDetailsActivity_MembersInjector.create(MembersInjectors.noOp(), provideDatabaseServiceProvider, provideCTRestApiServiceProvider, provideTransportAnalyticsUtilProvider, provideOttoBusProvider);
    this.provideInputMethodManagerProvider = AndroidModule_ProvideInputMethodManagerFactory.create(builder.androidModule, provideAppContextProvider);
    // Base injector for most of the fragment injectors that follow. Each passes it first, so the
    // input method manager is set before the fragment's own fields.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), provideInputMethodManagerProvider);
    this.stopAreaListTabbedFragmentMembersInjector = StopAreaListTabbedFragment_MembersInjector.create(baseFragmentMembersInjector, provideTransportAnalyticsUtilProvider);
    // Takes the widest set of providers in this class. Among them are the unscoped REST service,
    // Network and UpdateApiService, so each injection gets new instances of those.
    this.devToolsFragmentMembersInjector = DevToolsFragment_MembersInjector.create(baseFragmentMembersInjector, provideDatabaseServiceProvider, provideDatabaseHelperProvider, updateApiServiceProvider, provideDefaultSharedPreferencesProvider, settingsUtilsProvider, networkProvider, provideRestServiceProvider, provideTransportAnalyticsUtilProvider);
    // The context here is the scoped application Context, not an activity.
    this.stopAreaListTabbedFragmentPagerAdapterMembersInjector = StopAreaListTabbedFragmentPagerAdapter_MembersInjector.create(MembersInjectors.noOp(), provideAppContextProvider, provideTransportAnalyticsUtilProvider);
    // Shares the one scoped location service and bus with MapStopsFragment and MainActivity.
    this.searchStopAreaFragmentMembersInjector = SearchStopAreaFragment_MembersInjector.create(baseFragmentMembersInjector, provideStopAreaServiceProvider, googleLocationServiceProvider, provideOttoBusProvider);
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(baseFragmentMembersInjector, provideOttoBusProvider, provideTransportAnalyticsUtilProvider, provideDatabaseServiceProvider);
    // Must come after alertingServiceMembersInjector, which the factory applies to each
    // AlertingService it constructs.
    this.alertingServiceProvider = AlertingService_Factory.create(alertingServiceMembersInjector, provideAlarmManagerProvider, provideAppContextProvider, provideCTRestApiServiceProvider, provideDatabaseServiceProvider, provideNotificationManagerProvider, settingsUtilsProvider);
    // Scoped: the module runs once, so the AlertingService passed to it is the one created on that
    // first get.
    this.provideMenuUtilsProvider = ScopedProvider.create(DaggerModule_ProvideMenuUtilsFactory.create(builder.daggerModule, provideDatabaseServiceProvider, alertingServiceProvider, provideTransportAnalyticsUtilProvider));
    // Each injection receives a newly created AlertingService alongside the shared MenuService, so
    // the fragment's AlertingService is not the one that was passed to MenuService's module
    // method.
    this.travelDetailFragmentMembersInjector = TravelDetailFragment_MembersInjector.create(baseFragmentMembersInjector, alertingServiceProvider, provideDatabaseServiceProvider, provideOttoBusProvider, provideTransportAnalyticsUtilProvider, provideMenuUtilsProvider);
    this.lineStopListFragmentMembersInjector = LineStopListFragment_MembersInjector.create(baseFragmentMembersInjector, provideDatabaseServiceProvider, provideTransportAnalyticsUtilProvider);
    this.aboutFragmentMembersInjector = AboutFragment_MembersInjector.create(baseFragmentMembersInjector, settingsUtilsProvider);
    // Reads six providers; the stop-area service is unscoped and is rebuilt on each injection,
    // while the other five are scoped.
    this.mapStopsFragmentMembersInjector = MapStopsFragment_MembersInjector.create(baseFragmentMembersInjector, provideStopAreaServiceProvider, provideDatabaseServiceProvider, provideTransportAnalyticsUtilProvider, provideOttoBusProvider, googleLocationServiceProvider);
    this.lineListFragmentMembersInjector = LineListFragment_MembersInjector.create(baseFragmentMembersInjector, provideTransportAnalyticsUtilProvider);
    this.stopAreaListFragmentMembersInjector = StopAreaListFragment_MembersInjector.create(baseFragmentMembersInjector, provideTransportAnalyticsUtilProvider);
    // Same delegation as the view-pager task: both inner task types share the LoadMoreCommutes
    // injector.
    this.loadMoreCommutesInDisplayCommutesMembersInjector = MembersInjectors.delegatingTo(loadMoreCommutesMembersInjector);
    // Built exactly like exceptionAsyncTaskMembersInjector but typed for the itinerary request
    // parameter; the next line depends on it.
    this.exceptionAsyncTaskMembersInjector1 = ExceptionAsyncTask_MembersInjector.create(MembersInjectors.noOp(), provideCTRestApiServiceProvider, provideTransportAnalyticsUtilProvider, provideDatabaseServiceProvider);
    // FindTravelsAsyncTask gets only the fields set by the ExceptionAsyncTask injector.
    this.findTravelsAsyncTaskMembersInjector = MembersInjectors.delegatingTo(exceptionAsyncTaskMembersInjector1);
  }

  /**
   * Assigns the rest of the graph. It runs after initialize and reuses its providers, such as
   * baseFragmentMembersInjector, the bus and the database service.
   */
  private void initialize1(final Builder builder) {  
    this.stopDetailRecyclerViewAdapterMembersInjector = StopDetailRecyclerViewAdapter_MembersInjector.create(MembersInjectors.noOp(), provideDatabaseServiceProvider);
    this.navigateButtonsMembersInjector = NavigateButtons_MembersInjector.create(MembersInjectors.noOp(), provideTransportAnalyticsUtilProvider);
    this.travelDetailStepsAdapterMembersInjector = TravelDetailStepsAdapter_MembersInjector.create(MembersInjectors.noOp(), provideTransportAnalyticsUtilProvider);
    // SettingsFragment gets only BaseFragment's input method manager, through delegation.
    this.settingsFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // Like StopDetailsActivity, it takes the unscoped REST API service, so each injection triggers
    // a fresh build of that chain.
    this.realTimeFragmentMembersInjector = RealTimeFragment_MembersInjector.create(baseFragmentMembersInjector, provideDatabaseServiceProvider, provideCTRestApiServiceProvider, provideTransportAnalyticsUtilProvider);
    this.realTimeAddStopActivityMembersInjector = RealTimeAddStopActivity_MembersInjector.create(MembersInjectors.noOp(), googleLocationServiceProvider);
    this.realTimeAddStopFragmentMembersInjector = RealTimeAddStopFragment_MembersInjector.create(baseFragmentMembersInjector, provideOttoBusProvider, provideDatabaseServiceProvider);
    this.mapStopDetailsFragmentMembersInjector = MapStopDetailsFragment_MembersInjector.create(baseFragmentMembersInjector, provideTransportAnalyticsUtilProvider, provideOttoBusProvider);
    // Its supertype injector is noOp, so SettingsUtils is the only dependency this injector sets.
    this.settingsContentFragmentMembersInjector = SettingsContentFragment_MembersInjector.create(MembersInjectors.noOp(), settingsUtilsProvider);
    // Must exist before the factory on the next line, which constructs each SearchSession and then
    // sets its bus.
    this.searchSessionMembersInjector = SearchSession_MembersInjector.create(provideOttoBusProvider);
    // Scoped, so the factory runs once and every later request gets that single session.
    this.searchSessionProvider = ScopedProvider.create(SearchSession_Factory.create(searchSessionMembersInjector));
    // Both detail fragments on this line and the next reuse the base fragment injector, so they
    // receive only the input method manager.
    this.travelDetailMapFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.travelDetailStepsFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.stopScheduleAsyncTaskMembersInjector = StopScheduleAsyncTask_MembersInjector.create(MembersInjectors.noOp(), provideCTRestApiServiceProvider);
    // Injector for the adapter nested in LineCursorAdapter; it sets only the database service.
    this.disruptionDetailAdapterMembersInjector = LineCursorAdapter$DisruptionDetailAdapter_MembersInjector.create(MembersInjectors.noOp(), provideDatabaseServiceProvider);
    this.provideLayoutInflaterProvider = AndroidModule_ProvideLayoutInflaterFactory.create(builder.androidModule, provideAppContextProvider);
    // Combines the scoped location service with an unscoped LayoutInflater provider, so each
    // injection asks AndroidModule for an inflater.
    this.stopAreaCursorAdapterMembersInjector = StopAreaCursorAdapter_MembersInjector.create(MembersInjectors.noOp(), googleLocationServiceProvider, provideLayoutInflaterProvider);
    // Scoped and independent of other providers; created on the first getAsyncTaskRegistry call.
    this.provideAsyncTaskRegistryProvider = ScopedProvider.create(DaggerModule_ProvideAsyncTaskRegistryFactory.create(builder.daggerModule));
    this.lineStopMapActivityMembersInjector = LineStopMapActivity_MembersInjector.create(MembersInjectors.noOp(), provideDatabaseServiceProvider);
    // Same pairing as TravelDetailFragment: a newly created AlertingService per injection
    // alongside the shared MenuService.
    this.travelsDetailForScheduledTravelActivityMembersInjector = TravelsDetailForScheduledTravelActivity_MembersInjector.create(MembersInjectors.noOp(), alertingServiceProvider, provideDatabaseServiceProvider, provideTransportAnalyticsUtilProvider, provideMenuUtilsProvider);
  }

  /**
   * The first call creates the registry through DaggerModule; later calls return that same
   * instance.
   */
  @Override
  public final AsyncTaskRegistry getAsyncTaskRegistry() {  
    return provideAsyncTaskRegistryProvider.get();
  }

  /**
   * Returns the single bus that every injected class in this graph also receives.
   */
  @Override
  public final CTBus getBus() {  
    return provideOttoBusProvider.get();
  }

  /**
   * The first call may create the helper, one DAO of each kind and the service. Later calls return
   * that service without touching the DAO providers.
   */
  @Override
  public final DatabaseService getDatabaseService() {  
    return provideDatabaseServiceProvider.get();
  }

  /**
   * Applies the DefaultFragmentActivity injector first, then sets SettingsUtils and the shared
   * location service.
   */
  @Override
  public final void inject(MainActivity mainActivity) {  
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public final void inject(TravelsSummaryActivity travelsSummaryActivity) {  
    travelsSummaryActivityMembersInjector.injectMembers(travelsSummaryActivity);
  }

  @Override
  public final void inject(TravelsDetailActivity travelsDetailActivity) {  
    travelsDetailActivityMembersInjector.injectMembers(travelsDetailActivity);
  }

  /**
   * The noOp injector leaves the activity unchanged; this call sets no field.
   */
  @Override
  public final void inject(TravelsDetailWalkOnlyActivity travelsDetailWalkOnlyActivity) {  
    MembersInjectors.noOp().injectMembers(travelsDetailWalkOnlyActivity);
  }

  @Override
  public final void inject(MapStopsActivity mapStopsActivity) {  
    mapStopsActivityMembersInjector.injectMembers(mapStopsActivity);
  }

  @Override
  public final void inject(StopDetailsActivity stopDetailsActivity) {  
    stopDetailsActivityMembersInjector.injectMembers(stopDetailsActivity);
  }

  @Override
  public final void inject(RealTimeAddStopActivity realTimeAddStopActivity) {  
    realTimeAddStopActivityMembersInjector.injectMembers(realTimeAddStopActivity);
  }

  @Override
  public final void inject(TravelsDetailForScheduledTravelActivity travelsDetailForScheduledTravelActivity) {  
    travelsDetailForScheduledTravelActivityMembersInjector.injectMembers(travelsDetailForScheduledTravelActivity);
  }

  @Override
  public final void inject(LineStopMapActivity lineStopMapActivity) {  
    lineStopMapActivityMembersInjector.injectMembers(lineStopMapActivity);
  }

  /**
   * Providers are read at call time, so the application gets the shared DatabaseService and helper
   * but a new UpdateApiService on each call.
   */
  @Override
  public final void inject(Application application) {  
    applicationMembersInjector.injectMembers(application);
  }

  /**
   * The noOp injector sets nothing on the helper passed in.
   */
  @Override
  public final void inject(DatabaseHelper databaseHelper) {  
    MembersInjectors.noOp().injectMembers(databaseHelper);
  }

  @Override
  public final void inject(NotificationService notificationService) {  
    notificationServiceMembersInjector.injectMembers(notificationService);
  }

  /**
   * Fills an AlertingService that was created elsewhere. Instances from alertingServiceProvider
   * already receive this same injection inside the factory.
   */
  @Override
  public final void inject(AlertingService alertingService) {  
    alertingServiceMembersInjector.injectMembers(alertingService);
  }

  /**
   * Runs the LoadMoreCommutes injector, which first applies the ExceptionAsyncTask injector.
   */
  @Override
  public final void inject(TravelDetailFragment.LoadMoreCommutesTravelsInViewPagerItem loadMoreCommutesTravelsInViewPagerItem) {  
    loadMoreCommutesTravelsInViewPagerItemMembersInjector.injectMembers(loadMoreCommutesTravelsInViewPagerItem);
  }

  @Override
  public final void inject(StopAreaListFragment stopAreaListFragment) {  
    stopAreaListFragmentMembersInjector.injectMembers(stopAreaListFragment);
  }

  @Override
  public final void inject(TravelsSummaryActivity.LoadMoreCommutesInDisplayCommutes loadMoreCommutesInDisplayCommutes) {  
    loadMoreCommutesInDisplayCommutesMembersInjector.injectMembers(loadMoreCommutesInDisplayCommutes);
  }

  @Override
  public final void inject(LineCursorAdapter.DisruptionDetailAdapter disruptionDetailAdapter) {  
    disruptionDetailAdapterMembersInjector.injectMembers(disruptionDetailAdapter);
  }

  @Override
  public final void inject(StopAreaCursorAdapter stopAreaCursorAdapter) {  
    stopAreaCursorAdapterMembersInjector.injectMembers(stopAreaCursorAdapter);
  }

  @Override
  public final void inject(StopScheduleAsyncTask stopScheduleAsyncTask) {  
    stopScheduleAsyncTaskMembersInjector.injectMembers(stopScheduleAsyncTask);
  }

  /**
   * The noOp injector sets nothing; the activity is returned to the caller as it was.
   */
  @Override
  public final void inject(LineStopListActivity lineStopListActivity) {  
    MembersInjectors.noOp().injectMembers(lineStopListActivity);
  }

  @Override
  public final void inject(TravelDetailsAdapter travelDetailsAdapter) {  
    travelDetailsAdapterMembersInjector.injectMembers(travelDetailsAdapter);
  }

  @Override
  public final void inject(TravelDetailStepsAdapter travelDetailStepsAdapter) {  
    travelDetailStepsAdapterMembersInjector.injectMembers(travelDetailStepsAdapter);
  }

  /**
   * The noOp injector sets nothing on the view holder.
   */
  @Override
  public final void inject(StopDetailsActivityListCardViewHolder stopDetailsActivityListCardViewHolder) {  
    MembersInjectors.noOp().injectMembers(stopDetailsActivityListCardViewHolder);
  }

  @Override
  public final void inject(StopDetailRecyclerViewAdapter stopDetailRecyclerViewAdapter) {  
    stopDetailRecyclerViewAdapterMembersInjector.injectMembers(stopDetailRecyclerViewAdapter);
  }

  @Override
  public final void inject(NavigateButtons navigateButtons) {  
    navigateButtonsMembersInjector.injectMembers(navigateButtons);
  }

  /**
   * Reads the preferences provider when called, so the listener gets whatever AndroidModule
   * supplies at that moment.
   */
  @Override
  public final void inject(KonamiCodeListener konamiCodeListener) {  
    konamiCodeListenerMembersInjector.injectMembers(konamiCodeListener);
  }

  @Override
  public final void inject(StopAreaListTabbedFragmentPagerAdapter stopAreaListTabbedFragmentPagerAdapter) {  
    stopAreaListTabbedFragmentPagerAdapterMembersInjector.injectMembers(stopAreaListTabbedFragmentPagerAdapter);
  }

  @Override
  public final void inject(FavoriteHandler favoriteHandler) {  
    favoriteHandlerMembersInjector.injectMembers(favoriteHandler);
  }

  /**
   * Only BaseFragment's input method manager is set, through delegation.
   */
  @Override
  public final void inject(SettingsFragment settingsFragment) {  
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public final void inject(FavoriteHandlerV2 favoriteHandlerV2) {  
    favoriteHandlerV2MembersInjector.injectMembers(favoriteHandlerV2);
  }

  @Override
  public final void inject(LineStopListFragment lineStopListFragment) {  
    lineStopListFragmentMembersInjector.injectMembers(lineStopListFragment);
  }

  @Override
  public final void inject(MapStopDetailsFragment mapStopDetailsFragment) {  
    mapStopDetailsFragmentMembersInjector.injectMembers(mapStopDetailsFragment);
  }

  @Override
  public final void inject(WalkTravelLayout walkTravelLayout) {  
    walkTravelLayoutMembersInjector.injectMembers(walkTravelLayout);
  }

  @Override
  public final void inject(StopAreaListTabbedFragment stopAreaListTabbedFragment) {  
    stopAreaListTabbedFragmentMembersInjector.injectMembers(stopAreaListTabbedFragment);
  }

  /**
   * Each call resolves nine providers plus the base injector, so unscoped services such as Network
   * and UpdateApiService are new on every call.
   */
  @Override
  public final void inject(DevToolsFragment devToolsFragment) {  
    devToolsFragmentMembersInjector.injectMembers(devToolsFragment);
  }

  @Override
  public final void inject(SettingsContentFragment settingsContentFragment) {  
    settingsContentFragmentMembersInjector.injectMembers(settingsContentFragment);
  }

  @Override
  public final void inject(AboutFragment aboutFragment) {  
    aboutFragmentMembersInjector.injectMembers(aboutFragment);
  }

  @Override
  public final void inject(SearchFragment searchFragment) {  
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  @Override
  public final void inject(TravelDetailFragment travelDetailFragment) {  
    travelDetailFragmentMembersInjector.injectMembers(travelDetailFragment);
  }

  @Override
  public final void inject(SearchStopAreaFragment searchStopAreaFragment) {  
    searchStopAreaFragmentMembersInjector.injectMembers(searchStopAreaFragment);
  }

  @Override
  public final void inject(TravelDetailMapFragment travelDetailMapFragment) {  
    travelDetailMapFragmentMembersInjector.injectMembers(travelDetailMapFragment);
  }

  @Override
  public final void inject(TravelDetailStepsFragment travelDetailStepsFragment) {  
    travelDetailStepsFragmentMembersInjector.injectMembers(travelDetailStepsFragment);
  }

  @Override
  public final void inject(LineListFragment lineListFragment) {  
    lineListFragmentMembersInjector.injectMembers(lineListFragment);
  }

  @Override
  public final void inject(MapStopsFragment mapStopsFragment) {  
    mapStopsFragmentMembersInjector.injectMembers(mapStopsFragment);
  }

  @Override
  public final void inject(RealTimeFragment realTimeFragment) {  
    realTimeFragmentMembersInjector.injectMembers(realTimeFragment);
  }

  @Override
  public final void inject(RealTimeAddStopFragment realTimeAddStopFragment) {  
    realTimeAddStopFragmentMembersInjector.injectMembers(realTimeAddStopFragment);
  }

  @Override
  public final void inject(LineCursor lineCursor) {  
    lineCursorMembersInjector.injectMembers(lineCursor);
  }

  @Override
  public final void inject(StopAreaCursor stopAreaCursor) {  
    stopAreaCursorMembersInjector.injectMembers(stopAreaCursor);
  }

  @Override
  public final void inject(LineStopCursor lineStopCursor) {  
    lineStopCursorMembersInjector.injectMembers(lineStopCursor);
  }

  /**
   * Delegates to exceptionAsyncTaskMembersInjector1, so only the REST API, analytics and database
   * fields of ExceptionAsyncTask are set.
   */
  @Override
  public final void inject(TravelsSummaryActivity.FindTravelsAsyncTask findTravelsAsyncTask) {  
    findTravelsAsyncTaskMembersInjector.injectMembers(findTravelsAsyncTask);
  }

  /**
   * Returns the scoped session, so repeated calls give the same object rather than a new one each
   * time.
   */
  @Override
  public final SearchSession instanciateSearchSession() {  
    return searchSessionProvider.get();
  }

  /**
   * Collects the four modules; a field stays null until a setter or build assigns it.
   */
  public static final class Builder {
    AnalyticsModule analyticsModule;
    DaoModule daoModule;
    DaggerModule daggerModule;
    AndroidModule androidModule;

    Builder() {
    }

    /**
     * Fills each unset module with a default-constructed one. Modules passed in earlier are kept,
     * and the constructor never sees a null module.
     */
    public final Injector build() {
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (daggerModule == null) {
        this.daggerModule = new DaggerModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Each call yields a separate injector with its own scoped instances. A second build on the
      // same builder reuses the module objects but not the shared singletons.
      return new DaggerInjector(this);
    }

    /**
     * Throws NullPointerException with the module's name on null, so an explicit null cannot
     * silently fall back to the default; returns the builder for chaining.
     */
    public final Builder androidModule(AndroidModule androidModule) {
      if (androidModule == null) {
        throw new NullPointerException("androidModule");
      }
      this.androidModule = androidModule;
      return this;
    }

    /**
     * Same null check and chaining as androidModule.
     */
    public final Builder daggerModule(DaggerModule daggerModule) {
      if (daggerModule == null) {
        throw new NullPointerException("daggerModule");
      }
      this.daggerModule = daggerModule;
      return this;
    }

    /**
     * Same null check and chaining as androidModule.
     */
    public final Builder daoModule(DaoModule daoModule) {
      if (daoModule == null) {
        throw new NullPointerException("daoModule");
      }
      this.daoModule = daoModule;
      return this;
    }

    /**
     * Same null check and chaining as androidModule.
     */
    public final Builder analyticsModule(AnalyticsModule analyticsModule) {
      if (analyticsModule == null) {
        throw new NullPointerException("analyticsModule");
      }
      this.analyticsModule = analyticsModule;
      return this;
    }
  }
}
